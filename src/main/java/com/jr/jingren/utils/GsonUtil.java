/*
 * Maps JSON text to typed objects with the caller's Gson, always parsing the root as an object:
 * the list and data helpers read its "data" member, and the third maps the whole root.
 */
package com.jr.jingren.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtil {
    public static <T> ArrayList<T> fromJsonList(Gson gson, String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        // Each element of the "data" array becomes one item, in order, so {"data":[{..},{..}]}
        // gives a list of two.
        for (JsonElement jsonElement : parser.parse(json).getAsJsonObject().getAsJsonArray("data")) {
            mList.add(gson.fromJson(jsonElement, cls));
        }
        return mList;
    }

    public static <T> T fromJSONData(Gson gson,String json,Class<T> cls){
        JsonParser parse = new JsonParser();
        return gson.fromJson(parse.parse(json).getAsJsonObject().getAsJsonObject("data").toString(),cls);
    }

    public static <T> T fromJSONObject(Gson gson,String json,Class<T> cls){
        JsonParser parse = new JsonParser();
        return gson.fromJson(parse.parse(json).getAsJsonObject().toString(),cls);
    }
}
