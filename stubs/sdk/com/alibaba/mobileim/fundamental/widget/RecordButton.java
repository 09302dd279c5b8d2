package com.alibaba.mobileim.fundamental.widget;

// Stand-in for Alibaba OpenIM's RecordButton (voice record button; the SDK is not available
// here); type only.

import android.content.Context;
import android.view.View;

public class RecordButton extends View {

    public RecordButton(Context context) {
        super(context);
    }
}
