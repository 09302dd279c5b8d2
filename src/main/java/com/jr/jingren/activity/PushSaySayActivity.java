/*
 * Composes a short text post with attached pictures and publishes it. Picture paths live in the
 * shared Constants.pictureList: activity results add to it, the grid shows its entries plus an add
 * tile, and tapping a delete icon removes an entry. Publishing sends the list and the text through
 * ArticleApi on a new thread, then notifies the static listener and closes on success. onDestroy
 * empties the list and deletes the files under BitmapUtils.rootPath, so the next visit starts
 * blank.
 */
package com.jr.jingren.activity;

import android.app.Activity;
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
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.dialog.CameraDialog;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.interfaces.OnSaySayListener;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.WidthImageView;
import com.jr.jingren.view.WidthTextView;

import java.io.File;

public class PushSaySayActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.edit_text)
    EditText editText;
    /**
     * Request code handed to CameraDialog; results that carry it add no path here and only refresh
     * the grid.
     */
    private final int REQUEST_CODE = 136003;
    private GridAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Static, so one listener set through setOnSaySayListener serves every instance until it is
     * replaced; it is told after each successful publish.
     */
    private static OnSaySayListener listener;
    /**
     * Kept in a field so the background thread uses the text read at click time.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_say_say);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("发表");
        allTitleRightTv.setTextSize(16);
        allTitleName.setText("说说");
        adapter = new GridAdapter();
        dialog = new LoadingDialog(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing. For any other request code, the path returned by
        // BitmapUtils.onActivityResult is appended. For REQUEST_CODE, the grid simply re-reads the
        // shared list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != REQUEST_CODE) {
                String path = BitmapUtils.onActivityResult(this, requestCode, data, false);
                Constants.pictureList.add(path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        content = editText.getText().toString();
        // Empty text blocks publishing even when pictures are selected.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入发表内容");
        } else {
            dialog.show();
            // The request runs off the UI thread; the loading dialog is shown first and dismissed
            // in the callback whatever the result code.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArticleApi.getInstance(PushSaySayActivity.this).publishShuoshuo(Constants.pictureList, content, new GetResultCallBack() {
                        @Override
                        public void getResult(String json, int code) {
                            // On success the listener is told before finish. On failure the
                            // response json goes to ApiClient.showMessage, and the screen stays
                            // open with its text and pictures.
                            if (code == Constants.TYPE_SUCCESS) {
                                ToastUtils.showShort("发表成功");
                                if (listener != null)
                                    listener.saySay();
                                finish();
                            } else {
                                ApiClient.showMessage(PushSaySayActivity.this, json);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }).start();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per picture plus the add tile, capped at 8: 3 pictures give 4 cells with
            // the tile last, 7 give 8, and 8 give 8 cells with no tile.
            return Constants.pictureList.size() + 1 <= 8 ? Constants.pictureList.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a fresh view on every call and ignores convertView, so no cell carries an image
         * or listener over from another position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Positions below the list size are picture cells; the one remaining cell, if present,
            // is the add tile.
            if (position < Constants.pictureList.size()) {
                view = new RelativeLayout(PushSaySayActivity.this);
                WidthImageView imageView = new WidthImageView(PushSaySayActivity.this);
                ImageView deleteView = new ImageView(PushSaySayActivity.this);
                deleteView.setImageResource(R.drawable.icon_delete);
                ((RelativeLayout) view).addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) view).addView(deleteView);
                Glide.with(PushSaySayActivity.this).load(Constants.pictureList.get(position)).asBitmap().centerCrop().into(imageView);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when the cell was built, then rebuilds
                        // all cells so that later entries shift down: deleting index 1 of 3 makes
                        // the old index 2 the new index 1.
                        Constants.pictureList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PushSaySayActivity.this, BigPictureActivity.class)
                                .putStringArrayListExtra("picture", Constants.pictureList)
                                .putExtra("index", position));
                    }
                });
            } else {
                view = new WidthTextView(PushSaySayActivity.this);
                ((TextView) view).setTypeface(TypefaceUtil.getTypeface(PushSaySayActivity.this));
                ((TextView) view).setText(getResources().getString(R.string.picture_icon_name));
                ((TextView) view).setTextSize(40);
                ((TextView) view).setGravity(Gravity.CENTER);
                view.setBackgroundResource(R.drawable.bg_corners_bg);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera permission is requested first, and the dialog opens only in
                        // its onSuccess callback.
                        RxPermissionsUtils.requestCamera(PushSaySayActivity.this, new OnPermissionsListener() {
                            @Override
                            public void onSuccess() {
                                new CameraDialog(PushSaySayActivity.this, true, REQUEST_CODE).show();
                            }
                        });
                    }
                });
            }
            return view;
        }
    }

    public static void setOnSaySayListener(OnSaySayListener l) {
        listener = l;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here limits the shared list to this screen's lifetime; PictureActivity reads
        // the same list, so it also starts empty on the next visit.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }

}
