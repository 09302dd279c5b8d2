package com.jr.jingren.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.jr.jingren.data.Constants;

/**
 * 即时通讯(OpenIM)登录. Holds the IM kit of the account logged in last; the account is the one
 * saved at app login in prefs "im_id"/"im_psw".
 */
public class LoginSampleHelper {

    private static final String TAG = "LoginSampleHelper";
    /**
     * Eager singleton. mIMKit is replaced by every login, so getIMKit returns the kit for the
     * userId used most recently.
     */
    private static LoginSampleHelper instance = new LoginSampleHelper();

    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    /**
     * null until a login has been started.
     */
    public YWIMKit getIMKit() {
        return mIMKit;
    }

    /**
     * 登录, result only logged.
     */
    public void login_Sample(String userId, String password) {
        // Fire-and-forget: callers learn nothing of the result. Use new_Login_Sample to get a
        // callback.
        login(userId, password, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Log.d(TAG, "即时通讯登录成功");
            }

            @Override
            public void onError(int code, String info) {
                Log.e(TAG, "即时通讯登录失败:" + code + " " + info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Logs in again with the saved account and hands the result to callback.
     */
    public void new_Login_Sample(Context context, IWxCallback callback) {
        // Both values are read as strings. When a key is absent, its default is passed to login
        // unchanged.
        String userId = (String) SharedPreferencesUtils.getParam(context, "im_id", "");
        String password = (String) SharedPreferencesUtils.getParam(context, "im_psw", "");
        login(userId, password, callback);
    }

    private void login(String userId, String password, IWxCallback callback) {
        // The kit is replaced before login starts, so getIMKit returns it even if this login then
        // fails.
        mIMKit = YWAPI.getIMKitInstance(userId, Constants.APP_KEY);
        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(userId, password), callback);
    }
}
