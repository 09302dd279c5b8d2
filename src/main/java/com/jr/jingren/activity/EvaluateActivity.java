/*
 * Screen for reviewing one item with a rating from PingJiaView, text, and up to eight pictures.
 * The pictures live in the shared static Constants.pictureList. The grid adapter renders that list
 * plus an add tile, onActivityResult appends picked paths, the delete icon removes entries, and
 * onDestroy clears the list and deletes files under BitmapUtils.rootPath. The share toggle
 * (isChoose) can only be switched on while a picture exists, and on submit it becomes
 * post_shuoshuo "1" or "0". rightClick checks the text, shows the loading dialog and calls
 * publishComment on a new thread. Its callback finishes the screen on success or shows the
 * returned message.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.dialog.CameraDialog;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.PingJiaView;
import com.jr.jingren.view.WidthImageView;
import com.jr.jingren.view.WidthTextView;

import java.io.File;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.ping_jia)
    PingJiaView pingJia;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.grid_view)
    GridView gridView;

    private GridAdapter adapter;
    /**
     * Item id taken from the "id" intent extra and sent with the comment.
     */
    private String id;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    /**
     * Share toggle flipped by chooseClick and forced off when the last picture is deleted.
     */
    private boolean isChoose;
    private LoadingDialog dialog;
    /**
     * Set in rightClick from isChoose just before the request is made.
     */
    private String post_shuoshuo;
    /**
     * Handed to CameraDialog. Results that come back with this code add no path in
     * onActivityResult.
     */
    private final int REQUEST_CODE = 0x2143;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Both the id and the header image URL arrive as intent extras from the launching screen.
        id = getIntent().getStringExtra("id");
        Glide.with(this)
                .load(getIntent().getStringExtra("img"))
                .asBitmap()
                .centerCrop()
                .into(img);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        // The rating is read back with getNowIndex and sent as a string on submit.
        pingJia.setLength(5);
        allTitleName.setText("评价晒单");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("提交");
        allTitleRightTv.setTextSize(16);
        // The adapter holds no data of its own and reads Constants.pictureList on every call.
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        // Created once here, shown in rightClick and dismissed in the publish callback.
        dialog = new LoadingDialog(this);
    }

    // 选图返回后把图片路径加入列表并刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        // Anything other than RESULT_OK, such as a cancelled pick, changes nothing.
        if (resultCode == RESULT_OK) {
            // Every request code except REQUEST_CODE is passed to BitmapUtils.onActivityResult to
            // get a path. REQUEST_CODE results only refresh the grid.
            if (requestCode != REQUEST_CODE) {
                path = BitmapUtils.onActivityResult(this, requestCode, data, false);
                Constants.pictureList.add(path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is the number of pictures plus one add tile, capped at 8. With 3 pictures
            // there are 4 cells and the last is the add tile. With 7 pictures there are 8 cells
            // and the add tile is still shown. With 8 pictures there are 8 cells, all of them
            // pictures, with no add tile.
            return Constants.pictureList.size() + 1 > 8 ? 8 : Constants.pictureList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Positions below the list size are pictures and the rest is the add tile. A new view
            // is built on every call and convertView is never reused.
            if (position < Constants.pictureList.size()) {
                view = new RelativeLayout(EvaluateActivity.this);
                final WidthImageView imageView = new WidthImageView(EvaluateActivity.this);
                ImageView deleteView = new ImageView(EvaluateActivity.this);
                deleteView.setImageResource(R.drawable.icon_delete);
                ((RelativeLayout) view).addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) view).addView(deleteView);
                String path = Constants.pictureList.get(position);
                Glide.with(EvaluateActivity.this).load(path).asBitmap().centerCrop().into(imageView);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position was captured when this cell was built. notifyDataSetChanged
                        // then rebuilds every cell so later pictures get their new indexes.
                        // Emptying the list turns sharing off, matching chooseClick's rule that
                        // sharing needs a picture.
                        Constants.pictureList.remove(position);
                        if (Constants.pictureList.size() == 0) {
                            if (isChoose) {
                                iconTv.setText(getResources().getString(R.string.choose_no_icon));
                                isChoose = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EvaluateActivity.this, BigPictureActivity.class);
                        // The whole list and the tapped index are sent so the viewer can open at
                        // that picture.
                        intent.putStringArrayListExtra("picture", Constants.pictureList)
                                .putExtra("index", position);
                        startActivity(intent);
                    }
                });
            } else {
                view = new WidthTextView(EvaluateActivity.this);
                ((TextView) view).setTypeface(TypefaceUtil.getTypeface(EvaluateActivity.this));
                ((TextView) view).setText(getResources().getString(R.string.picture_icon_name));
                ((TextView) view).setTextSize(40);
                ((TextView) view).setGravity(Gravity.CENTER);
                view.setBackgroundResource(R.drawable.bg_corners_bg);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CameraDialog opens only from onSuccess, after the camera permission is
                        // granted.
                        RxPermissionsUtils.requestCamera(EvaluateActivity.this, new OnPermissionsListener() {
                            @Override
                            public void onSuccess() {
                                new CameraDialog(EvaluateActivity.this, true, REQUEST_CODE).show();
                            }
                        });
                    }
                });
            }
            return view;
        }
    }

    @OnClick(R.id.choose_lin)
    public void chooseClick() {
        // Sharing requires at least one picture. With an empty list, a toast is shown and the flag
        // stays as it is.
        if (Constants.pictureList.size() == 0) {
            ToastUtils.showShort("发布社区必须选择图片");
            return;
        }
        // Each tap flips the icon text and the flag together so they stay in step.
        if (isChoose) {
            iconTv.setText(getResources().getString(R.string.choose_no_icon));
            isChoose = false;
        } else {
            iconTv.setText(getResources().getString(R.string.choose_ok_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorTitle));
            isChoose = true;
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        final String content = editText.getText().toString();
        // Empty review text blocks the submit, and no request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评价内容");
            return;
        }
        if (isChoose) {
            post_shuoshuo = "1";
        } else {
            post_shuoshuo = "0";
        }
        dialog.show();
        // The upload runs on its own thread. It sends the live picture list, the item id, the
        // text, the rating index as a string and the share flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserApi.getInstance(EvaluateActivity.this).publishComment(Constants.pictureList, id, content,
                        pingJia.getNowIndex() + "", post_shuoshuo, new GetResultCallBack() {
                            @Override
                            public void getResult(String result, int code) {
                                // On success a toast is shown and the screen finishes. Any other
                                // code shows the server message through ApiClient. The dialog is
                                // dismissed in both cases.
                                if (code == Constants.TYPE_SUCCESS) {
                                    ToastUtils.showShort("评价成功");
                                    finish();
                                } else {
                                    ApiClient.showMessage(EvaluateActivity.this, result);
                                }
                                dialog.dismiss();
                            }
                        });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static, so clearing it here keeps its pictures from carrying over to the
        // next screen. Files under rootPath are then deleted.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }
}
