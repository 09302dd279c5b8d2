/*
 * Shows the signed-in user's profile, taken from an intent extra, and lets the user change the
 * nickname, replace the avatar or log out. The nickname row opens NickNameActivity for a result
 * under REQUEST_CODE. The avatar row clears BitmapUtils.rootPath, requests camera permission and
 * shows CameraDialog, whose result arrives in onActivityResult under a different request code.
 * onActivityResult either updates the name label or uploads the chosen image and reloads the
 * avatar from the URL in the reply. Logout removes the stored session keys, unbinds the push
 * account, starts LoginActivity and calls KillAll.exitApp.
 */
package com.jr.jingren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.MyData;
import com.jr.jingren.dialog.CameraDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.KillAll;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDataActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.my_data_img)
    ImageView myDataImg;
    @Bind(R.id.my_data_icon1)
    TextView myDataIcon1;
    @Bind(R.id.my_data_phone)
    TextView myDataPhone;
    @Bind(R.id.my_data_name)
    TextView myDataName;
    @Bind(R.id.my_data_icon3)
    TextView myDataIcon3;
    @Bind(R.id.my_data_dj)
    TextView myDataDj;
    private MyData mData;
    /**
     * Request code for the nickname screen; onActivityResult treats any other request code as an
     * image-picking result.
     */
    private final int REQUEST_CODE = 291;//昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        // ButterKnife.bind has to run after setContentView, because the bound views are found in
        // the layout that call inflates.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The caller must put a MyData under the key "data"; its avatar, username, nickname and
        // rank fill the views right away.
        mData = (MyData) getIntent().getSerializableExtra("data");
        // Glide shows the default photo until the avatar URL loads, and centerCrop scales the
        // image to fill the ImageView.
        Glide.with(this).load(mData.getAvatar()).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(myDataImg);
        myDataPhone.setText(mData.getUsername());
        myDataName.setText(mData.getNickname());
        myDataDj.setText(mData.getRank());
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        myDataIcon1.setTypeface(TypefaceUtil.getTypeface(this));
        myDataIcon3.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("用户中心");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.my_data_lin3)
    public void lin3Click() {
        Intent intent = new Intent(this, NickNameActivity.class);
        // The current label text is passed so the nickname screen can start from it; the edited
        // value comes back as the extra "name" in onActivityResult.
        intent.putExtra("name", myDataName.getText().toString());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.my_data_lin1)
    public void lin1Click() {
        //删除所有的照片
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
        // The camera dialog is opened only from onSuccess, so it appears only after the permission
        // request succeeds.
        RxPermissionsUtils.requestCamera(this, new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                new CameraDialog(MyDataActivity.this, false, 0).show();
            }
        });
    }

    @OnClick(R.id.my_data_out)
    public void outClick() {
        // out() is called only from the confirm button's listener, so logout needs an explicit
        // confirmation.
        new PromptDialog(this).setContent("是否退出登录？").setNo("取消").setOk("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        }).show();
    }

    private void out() {
        // Removing "token" and "total_number" from SharedPreferences drops the stored session
        // values before the login screen opens.
        SharedPreferencesUtils.remove(this, "token");
        SharedPreferencesUtils.remove(this, "total_number");
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // When getCloudPushService returns null the unbind is skipped and logout goes on; the
        // callback only logs, so logout does not wait for the unbind to finish.
        if (cloudPushService != null) {
            //解绑
            cloudPushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.e("===========", "解除账号绑定成功");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.e("=============", "解除账号绑定失败");
                }
            });
        }

        startActivity(new Intent(this, LoginActivity.class));
        KillAll.exitApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored in both the nickname and the image flows.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                myDataName.setText(data.getStringExtra("name"));
            } else {
                // For any request code other than the nickname one, BitmapUtils turns the result
                // into a local file path; TextUtils.isEmpty treats null and "" alike, so no upload
                // starts in either case.
                String path = BitmapUtils.onActivityResult(this, requestCode, data, true);
                if (!TextUtils.isEmpty(path)) {
                    UserApi.getInstance(this).uploadAvatar(path, new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int code) {
                            // On success the "data" field of the reply JSON is used as the new
                            // avatar URL; if the reply cannot be parsed, the stack trace is
                            // printed and the old image stays, even though the success toast has
                            // already shown.
                            if (code == Constants.TYPE_SUCCESS) {
                                ToastUtils.showShort("上传头像成功");
                                try {
                                    Glide.with(MyDataActivity.this).load(new JSONObject(result).getString("data")).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(myDataImg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other code passes the raw result to ApiClient.showMessage.
                                ApiClient.showMessage(MyDataActivity.this, result);
                            }
                        }
                    });
                }
            }
        }
    }
}
