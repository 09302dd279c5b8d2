/*
 * Holds app-wide configuration and mutable global state as static fields. These cover fixed server
 * addresses, the HTTP result codes that callbacks compare against, SDK keys, and values written at
 * runtime such as the login token, the region id and the server time offset.
 */
package com.jr.jingren.data;

import java.util.ArrayList;

public class Constants {

    public static final String ljjrUrl = "https://www.mallsite.example/index.php?c=app";
    public static final String url = "https://www.mallsite.example/api.php?";
    public static final String shareUrl = "https://www.mallsite.example/index.php?c=app&a=invite";
    public static final String photoOrderUrl = "https://www.mallsite.example/index.php?c=app&a=photo_order";
    public static final String laijiaUrl = "https://www.mallsite.example/index.php?c=app&a=laijia";
    public static final String indexWebUrl = "https://www.mallsite.example/index.php?c=index&a=app_index";
    public static final String shopPlaceUrl = "https://www.mallsite.example/mobile/index.php?r=store";
    public static int height = 0;
    public static int width = 0;

    public static boolean isLogin = false;
    public static String token = "";
    /**
     * Set by MyApplication once the located city resolves to a region id.
     */
    public static String region = "";
    /**
     * Compared with the httpResult passed to GetResultCallBack; MyApplication acts only on this
     * value.
     */
    public static final int TYPE_SUCCESS = 200;
    public static final int TYPE_FAIL = 400;

    public static int total_number = 0;

    /**
     * Not final, unlike the addresses, so it can be reassigned at runtime. MyApplication reads it
     * when it initialises the IM SDK.
     */
    public static String APP_KEY = "YOUR_APP_KEY";
    /**
     * One shared mutable list, so every user of Constants sees the same instance.
     */
    public static ArrayList<String> pictureList = new ArrayList<>();
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static int wxIsSuccess = 0;
    /**
     * Server time minus device time in milliseconds. It is 0 until MyApplication loads the cached
     * value or the server's reply.
     */
    public static long timeDifference = 0;
}
