package com.jr.jingren.utils;

import com.google.gson.b;
import com.google.gson.d;
import com.google.gson.g;

import java.util.ArrayList;

public class GsonUtil {
    /**
     * Expects a top-level object whose "data" member is an array; each element is mapped to cls.
     */
    public static <T> ArrayList<T> fromJsonList(b gson, String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<T>();
        g parser = new g();
        for (d jsonElement : parser.a(json).k().a("data")) {
            mList.add(gson.a(jsonElement, cls));
        }
        return mList;
    }

    public static <T> T fromJSONData(b gson,String json,Class<T> cls){
        g parse = new g();
        // Maps only the "data" member of the top-level object.
        return gson.a(parse.a(json).k().b("data").toString(),cls);
    }

    public static <T> T fromJSONData1(b gson,String json,Class<T> cls){
        g parse = new g();
        // Maps the whole top-level object, which must be a JSON object.
        return gson.a(parse.a(json).k().toString(),cls);
    }
}
