/*
 * Login posts onSuccess to the main looper and never calls onError, unlike the OpenIM SDK, whose
 * login goes to its server and can fail.
 */
package com.alibaba.mobileim;

// Stand-in for Alibaba OpenIM's YWIMKit (the SDK is not available here).
// Login always succeeds (answered on the main thread); the chat is a local ChattingFragment and
// the chat activity is the app's own com.jr.jingren.activity.ChatActivity.

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.login.IYWLoginService;

public class YWIMKit {

    private static final String CHAT_ACTIVITY = "com.jr.jingren.activity.ChatActivity";

    private final String appKey;

    YWIMKit(String appKey) {
        this.appKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
    }

    public IYWContactService getContactService() {
        return new IYWContactService() {
            @Override
            public IYWContact getContactProfileInfo(String userId, String appKey) {
                return YWContactFactory.createAPPContact(userId, appKey);
            }
        };
    }

    public Fragment getChattingFragment(EServiceContact contact) {
        return ChattingFragment.newInstance(contact.getUserId(), appKey);
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent()
                .setClassName(YWChannel.getApplication(), CHAT_ACTIVITY)
                .putExtra("serviceOpenIm", contact.getUserId());
    }
}
