package com.jr.jingren.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's bottom tab host; a plain FragmentTabHost.
 */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the host is inflated from a layout XML, so it must stay.
     */
    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
