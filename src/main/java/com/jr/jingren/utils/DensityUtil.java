/*
 * Converts dp and sp values to whole pixels using the display density of the given context, and
 * measures a string's pixel width at the 14sp option text size by converting that size with sp2px.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.graphics.Paint;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 文字宽度（14sp，即参数选项的字号）
     */
    public static int getPaintTextWidth(Context context, String text) {
        Paint paint = new Paint();
        paint.setTextSize(sp2px(context, 14));
        return (int) paint.measureText(text);
    }
}
