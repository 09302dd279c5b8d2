/*
 * Shows a category's logo, name and two-level subcategory list in a panel anchored to the right
 * edge and covering 80% of the width from Constants. The data comes either from a request by
 * category id or from a CategoryData object passed in the intent. Both paths fill the header, set
 * the group and child click listeners and attach a ScreenDialogAdapter. Tapping a subcategory, or
 * a top-level category with no subcategories, opens ScreenActivity for that id. Every close plays
 * the slide-out animation through the finish override.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.adapter.ScreenDialogAdapter;
import com.jr.jingren.data.CategoryData;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.ScreenDialogData;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;

public class ScreenDialogActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.screen_dialog_img)
    ImageView screenDialogImg;
    @Bind(R.id.screen_dialog_name)
    TextView screenDialogName;
    @Bind(R.id.expandable_list_view)
    ExpandableListView expandableListView;


    private int type;//1：按id请求分类数据   其他：使用传入的分类数据
    /**
     * Passed-in category tree, used only on the non-request path by the listeners and the delayed
     * adapter.
     */
    private CategoryData data;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_dialog);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Window size is taken from Constants.width and Constants.height: with a width of 1080 the
        // panel is 864 pixels wide, full height, anchored right and top.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (0.8f * Constants.width);
        lp.height = Constants.height;
        getWindow().setWindowAnimations(R.style.mDialogAnimation);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        getWindow().setAttributes(lp);

        allTitleName.setText("筛选");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        // Null removes the default expand arrow drawn beside each group.
        expandableListView.setGroupIndicator(null);

        // A missing type extra gives 0, which takes the passed-data branch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            id = getIntent().getStringExtra("id");
            initHttp();
        } else {
            data = (CategoryData) getIntent().getSerializableExtra("data");
            // Without data, only the title and the back button are shown.
            if (data != null) {
                Glide.with(this).load(data.getLogo()).asBitmap().centerCrop().into(screenDialogImg);
                screenDialogName.setText(data.getName());
                // Group i and child i1 index data.getCat_id(), the same list the adapter below is
                // built from.
                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                        Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                        intent.putExtra("id", data.getCat_id().get(i).getCat_id().get(i1).getId());
                        startActivity(intent);
                        return false;
                    }
                });
                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        if (data.getCat_id().get(i).getCat_id().size() == 0) {
                            Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                            intent.putExtra("id", data.getCat_id().get(i).getId());
                            startActivity(intent);
                        }
                        // Returning false lets the group expand or collapse as usual, so a group
                        // with children only toggles, while a childless one also opens
                        // ScreenActivity.
                        return false;
                    }
                });
                // The adapter is attached 50 ms after the listeners, so the list stays empty for
                // that interval.
                expandableListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expandableListView.setAdapter(new ScreenDialogAdapter(ScreenDialogActivity.this, data.getCat_id()));
                    }
                }, 50);
            }
        }
    }

    /**
     * 点击左侧
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    private void initHttp() {
        GoodsApi.getInstance(this).getCategoryDetail(id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    // The parsed response is kept only in this local, which shadows the data
                    // field; the listeners below capture it.
                    final ScreenDialogData data = GsonUtil.fromJSONData(new Gson(), result, ScreenDialogData.class);
                    Glide.with(ScreenDialogActivity.this).load(data.getLogo()).asBitmap().centerCrop().into(screenDialogImg);
                    screenDialogName.setText(data.getName());
                    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                            Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                            // Indexes getChildren() by group i and then by child i1, matching the
                            // list the adapter below is built from.
                            intent.putExtra("id", data.getChildren().get(i).getCat_id().get(i1).getId());
                            startActivity(intent);
                            return false;
                        }
                    });
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                            if (data.getChildren().get(i).getCat_id().size() == 0) {
                                Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                                intent.putExtra("id", data.getChildren().get(i).getId());
                                startActivity(intent);
                            }
                            return false;
                        }
                    });
                    expandableListView.setAdapter(new ScreenDialogAdapter(ScreenDialogActivity.this, data.getChildren()));
                } else {
                    // On a failed code the raw result is handed to ApiClient.showMessage, and the
                    // list stays empty.
                    ApiClient.showMessage(ScreenDialogActivity.this, result);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Every close, including leftClick, goes through here, so the panel always leaves with
        // slide_right_out and no enter animation for the screen beneath.
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
