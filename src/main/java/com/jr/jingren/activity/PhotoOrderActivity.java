/*
 * Builds a photo order of up to three pictures plus an optional note, and uploads them through
 * MainApi.uploadPhotoOrder. Picture paths live in the static Constants.pictureList. Camera results
 * append to that list, the preview in addLin is rebuilt from it, and the upload reads it.
 * onDestroy empties the list and deletes the files under BitmapUtils.rootPath. After a successful
 * upload the success screen opens and this activity finishes.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.dialog.CameraDialog;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;

import java.io.File;

/**
 * 拍照下单
 */

public class PhotoOrderActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.content_edit)
    EditText contentEdit;
    @Bind(R.id.add_lin)
    LinearLayout addLin;
    @Bind(R.id.add_tv)
    TextView addTv;
    @Bind(R.id.add_relative)
    RelativeLayout addRelative;

    /**
     * Request code handed to CameraDialog; onActivityResult skips the per-result path conversion
     * when a result carries it.
     */
    private final int REQUEST_CODE = 136003;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("示例");
        allTitleRightTv.setTextSize(16);

        addTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("拍照下单");
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        RxPermissionsUtils.requestCamera(this, new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                // setMaxSize(3) matches the check in onActivityResult that hides the add area at
                // three pictures.
                new CameraDialog(PhotoOrderActivity.this, true, REQUEST_CODE).setMaxSize(3).show();
            }
        });
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // The note may be empty, but at least one picture is required.
        if (Constants.pictureList.size()==0){
            ToastUtils.showShort("请选择订单图片");
        }else {
            uploadHttp(contentEdit.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result with REQUEST_CODE adds nothing here, so the list is only redrawn as it
            // stands; any other code is turned into a single path and appended.
            if (requestCode!=REQUEST_CODE){
                String path = BitmapUtils.onActivityResult(this, requestCode, data, false);
                Constants.pictureList.add(path);
            }

            if (Constants.pictureList.size()==3){
                addRelative.setVisibility(View.GONE);
            }
            // The preview is rebuilt from scratch each time, so removing the old views first keeps
            // exactly one image per list entry.
            addLin.removeAllViews();
            int dp12 = DensityUtil.dip2px(this, 12);
            int dp6 = DensityUtil.dip2px(this, 6);
            // Each preview is full width and 150dp tall, with 12dp side margins and 6dp vertical
            // margins, all converted to pixels for this screen.
            int dp150 = DensityUtil.dip2px(this, 150);
            for (int i = 0; i < Constants.pictureList.size(); i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp150);
                layoutParams.setMargins(dp12, dp6, dp12, dp6);
                iv.setLayoutParams(layoutParams);
                // The view id is the list index, so the click handler can tell BigPictureActivity
                // which picture to open first; for example, the second preview has id 1.
                iv.setId(i);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PhotoOrderActivity.this, BigPictureActivity.class)
                                .putStringArrayListExtra("picture", Constants.pictureList)
                                .putExtra("index", v.getId()));
                    }
                });
                Glide.with(this).load(Constants.pictureList.get(i)).asBitmap().centerCrop().into(iv);
                addLin.addView(iv);
            }
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
       // The back arrow only closes the screen; onDestroy then clears the pictures.
       finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        startActivity(new Intent(this,WebActivity.class).putExtra("url","https://www.shop-portal.example/index.php?c=app&a=photo_order"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static, so it must be emptied here, or its pictures would reappear the next
        // time this screen opens in the same process.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }

    private void uploadHttp(final String content) {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload call is made on a new thread. Its result callback dismisses the
                // loading dialog and then either moves on to PhotoOrderSuccessActivity or shows
                // the server message.
                MainApi.getInstance(PhotoOrderActivity.this).uploadPhotoOrder(Constants.pictureList, content, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        dialog.dismiss();
                        if (code == Constants.TYPE_SUCCESS) {
                            startActivity(new Intent(PhotoOrderActivity.this, PhotoOrderSuccessActivity.class));
                            finish();
                        } else {
                            ApiClient.showMessage(PhotoOrderActivity.this,result);
                        }
                    }
                });
            }
        }).start();
    }
}
