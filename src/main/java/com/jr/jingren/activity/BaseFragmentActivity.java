/*
 * Base for fragment-hosting activities. It does the same KillAll registration and Umeng resume and
 * pause reporting as BaseActivity, but it does no ButterKnife unbinding and adds no title padding.
 */
package com.jr.jingren.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.jr.jingren.utils.KillAll;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A translucent status bar is only requested from KitKat (API 19) upward. It is set before
        // super.onCreate so that it applies before the window content is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        KillAll.addActivitys(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KillAll.removeActivity(this);
    }
}
