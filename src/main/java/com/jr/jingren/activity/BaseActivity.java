/*
 * Base for the app's plain activities. It sets window flags before the framework onCreate,
 * registers each instance with KillAll and removes it on destroy, and reports resume and pause to
 * Umeng analytics. On destroy it also unbinds ButterKnife views, so subclasses must call through
 * to these methods.
 */
package com.jr.jingren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.utils.KillAll;
import com.jr.jingren.utils.WindowManagerUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are applied before super.onCreate so they are in place before the
        // content is created.
        WindowManagerUtil.setWindowFlags(this);
        super.onCreate(savedInstanceState);
        KillAll.addActivitys(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Title padding is applied in onStart, after the subclass has set its layout in onCreate,
        // so the view with id all_title_relative can be found.
        WindowManagerUtil.setViewPaddingTop(R.id.all_title_relative, this);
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

    /**
     * Starts the given activity class with no extras.
     */
    public void IntentNextClass(Class c) {
        startActivity(new Intent(BaseActivity.this, c));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set on the subclass.
        ButterKnife.unbind(this);
        KillAll.removeActivity(this);
    }
}
