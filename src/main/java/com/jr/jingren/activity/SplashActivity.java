/*
 * Holds the splash layout for two seconds, then picks the next screen from stored preferences.
 * Without "is_first" it opens WelcomeActivity. With a stored token it sets Constants.token, logs
 * into instant messaging with the stored im_id and im_psw, and opens MainTabActivity; otherwise it
 * opens LoginActivity. AdvertisementActivity is then started as well, and the splash finishes.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.WindowManagerUtil;

/**
 * @note 闪屏页
 */
public class SplashActivity extends BaseActivity{

    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable also
     * runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        WindowManagerUtil.getHeightWidth(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the presence of each key is checked, not its stored value.
                if (SharedPreferencesUtils.contains(SplashActivity.this, "is_first")){// 不是第一次
                    // 有token
                    if (SharedPreferencesUtils.contains(SplashActivity.this, "token")){
                        // getParam returns Object for any stored type, so the result is cast, with
                        // "" as the default.
                        Constants.token = (String) SharedPreferencesUtils.getParam(SplashActivity.this, "token","");
                        // 登录即时通讯
                        LoginSampleHelper.getInstance().login_Sample((String) SharedPreferencesUtils.getParam(SplashActivity.this, "im_id",""),
                                (String) SharedPreferencesUtils.getParam(SplashActivity.this, "im_psw",""));
                        startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
                    }else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                }else {// 是第一次
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                }
                // Started after the chosen screen, so it opens above it, and that screen is
                // underneath once the advertisement closes.
                startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                // Finishing removes the splash from the back stack.
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Closing the splash screen (back) during the delay cancels the navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
