/*
 * Settings screen that shows the combined size of the app's cache and files directories, the app
 * version, and a picture, text and hotline fetched from the server. onCreate binds the views, then
 * fills the local parts in initView and requests the remote part in initHttp. Clearing the cache
 * asks for confirmation, deletes both directories and recomputes the size shown.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.SetUpData;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.utils.FileUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.data.Constants;

public class SetUpActivity extends BaseActivity {


    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.set_up_file_tv)
    TextView setUpFileTv;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text_tv)
    TextView textTv;
    @Bind(R.id.tel_tv)
    TextView telTv;
    @Bind(R.id.version_tv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);

        initView();
        initHttp();
    }

    private void initView(){
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("设置");
        allTitleRightTv.setVisibility(View.VISIBLE);
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));

        setFileSize();
        versionTv.setText(WindowManagerUtil.getVersionInfo(this)[1]);
    }

    /**
     * Adds the sizes of getCacheDir and getFilesDir and shows them as one formatted value; it runs
     * at start and again after clearing.
     */
    private void setFileSize() {
        long size1 = FileUtils.getInstance(this).getDirSize(this.getCacheDir());
        long size2 = FileUtils.getInstance(this).getDirSize(this.getFilesDir());
        setUpFileTv.setText(FileUtils.getInstance(this).getFormatSize(size1 + size2));
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @OnClick(R.id.new_tv)
    public void newClick(){
        // Opens WelcomeActivity with type 1 while this screen stays on the back stack.
        startActivity(new Intent(this,WelcomeActivity.class).putExtra("type",1));
    }

    @OnClick(R.id.set_up_file_lin)
    public void fileClick(){
        // Deletion runs only in the OK listener, and afterwards the size is recomputed so the row
        // reflects what remains.
        new PromptDialog(this).setContent("确定清除本地缓存？").setNo("取消").setOk("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.getInstance(SetUpActivity.this).delete(SetUpActivity.this.getCacheDir());
                FileUtils.getInstance(SetUpActivity.this).delete(SetUpActivity.this.getFilesDir());
                setFileSize();
            }
        }).show();
    }

    /**
     * Runs once from onCreate; img, textTv and telTv keep their layout contents when the request
     * does not succeed.
     */
    private void initHttp(){
        UserApi.getInstance(this).getQrCode(new GetResultCallBack(){
            @Override
            public void getResult(String result, int code) {
                // On success the result is parsed as SetUpData; any other code passes the result
                // to ApiClient.showMessage instead.
                if (code == Constants.TYPE_SUCCESS){
                    SetUpData data = GsonUtil.fromJSONData(new Gson(), result, SetUpData.class);
                    Glide.with(SetUpActivity.this).load(data.getImage()).into(img);
                    textTv.setText(data.getText());
                    // Prefixes the number with the label 客服热线 (customer service hotline).
                    telTv.setText("客服热线："+data.getTel());
                }else {
                    ApiClient.showMessage(SetUpActivity.this,result);
                }
            }
        });
    }
}
