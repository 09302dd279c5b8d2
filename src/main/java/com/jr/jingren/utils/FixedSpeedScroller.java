/*
 * A Scroller that runs every scroll in mDuration, 500 ms, whatever duration the caller passes,
 * since both startScroll overloads substitute it.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller{
    private int mDuration = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
