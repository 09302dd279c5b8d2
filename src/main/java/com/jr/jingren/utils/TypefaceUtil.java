/*
 * Loads the iconfont.ttf asset on the first call and returns that same Typeface on every later
 * call.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 图标字体（assets/iconfont.ttf），只加载一次
 */
public class TypefaceUtil {

    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            // Later calls reuse the first result whatever context they pass.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        return typeface;
    }
}
