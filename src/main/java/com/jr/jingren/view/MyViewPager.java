package com.jr.jingren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Banner pager placed inside vertical scrollers and an outer pager: once a drag is more sideways
 * than vertical it keeps the parents from taking the touch, so the banner itself turns; a mostly
 * vertical drag is left to the parents.
 */
public class MyViewPager extends ViewPager {

    private float downX, downY;
    private int touchSlop;

    public MyViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (parent != null) {
                    // On DOWN the parents are barred from intercepting, so none can take the
                    // gesture before its direction is known.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Past the slop, a mostly vertical drag lets the parents intercept again and
                // scroll. A sideways drag keeps them barred.
                if (parent != null && dy > touchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    // The bar ends with the gesture, so the next gesture starts with the parents
                    // free.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
