/*
 * Opens an in-app chat with a customer-service account whose id comes from the "serviceOpenIm"
 * intent extra. It shows the IM kit's chatting fragment in the frame layout. Activity results and
 * back presses are routed to that fragment first.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.jr.jingren.R;
import com.jr.jingren.utils.LoginSampleHelper;

public class ChatActivity extends BaseFragmentActivity {

    private Fragment mCurrentFrontFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        createFragment();
    }

    private void createFragment() {
        // An empty or missing extra, which DetailsActivity sends as null when it has no shop
        // account, falls back to the fixed default account name.
        String service_openim=getIntent().getStringExtra("serviceOpenIm");
        if(TextUtils.isEmpty(service_openim)){
            service_openim="镜人club";
        }
        EServiceContact serviceContact = new EServiceContact(service_openim, 0);
        mCurrentFrontFragment = LoginSampleHelper.getInstance().getIMKit().getChattingFragment(serviceContact);
        // replace rather than add, so the frame only ever holds this one chat fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mCurrentFrontFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentFrontFragment != null){
            // Every result, whatever its request code, is passed to the chat fragment.
            mCurrentFrontFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrentFrontFragment != null && mCurrentFrontFragment.isVisible() && mCurrentFrontFragment instanceof  ChattingFragment) {
            // A false return means the chat fragment did not consume the back press, so the
            // activity finishes normally.
            boolean ret = ((ChattingFragment) mCurrentFrontFragment).onBackPressed();
            if (!ret) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


}
