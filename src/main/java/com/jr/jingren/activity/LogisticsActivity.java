/*
 * Shows shipment tracking for one order. It reads the order id and an image URL from the launching
 * intent, fills in the title bar and product image, and then asks UserApi for the tracking record.
 * The callback parses the JSON result, appends the tracking entries to the list behind the
 * adapter, and writes the waybill number, source and a status label into the text views. The
 * loading dialog is shown before the request and dismissed at the end of the callback in both the
 * success and failure cases.
 */
package com.jr.jingren.activity;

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
import com.jr.jingren.adapter.LogisticsAdapter;
import com.jr.jingren.data.LogisticsData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息
 */

public class LogisticsActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.yd_tv)
    TextView ydTv;
    @Bind(R.id.xx_tv)
    TextView xxTv;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.img)
    ImageView img;

    /**
     * This is the same list instance handed to the adapter, so it is changed in place and
     * notifyDataSetChanged then redraws it.
     */
    private List<LogisticsData.LogisticsDatas> list;
    private LogisticsAdapter adapter;

    private LoadingDialog dialog;
    private Gson gson;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Binding must follow setContentView and come before initView, because the @Bind fields
        // are null until this call.
        ButterKnife.bind(this);

        initView();

        // initHttp uses the dialog, gson, list, adapter and order_id that initView sets, so these
        // two calls must stay in this order.
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("物流信息");

        list = new ArrayList<>();
        adapter = new LogisticsAdapter(this, list);
        dialog = new LoadingDialog(this);
        gson = new Gson();

        listView.setAdapter(adapter);

        // The order id is passed unchanged as the key of the tracking request.
        order_id = getIntent().getStringExtra("order_id");

        // The placeholder shows while the image loads, and centerCrop fills the view by cropping
        // the bitmap.
        Glide.with(LogisticsActivity.this).load(getIntent().
                getStringExtra("img")).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(img);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    private void initHttp() {
        dialog.show();
        UserApi.getInstance(this).getOrderTracking(order_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    LogisticsData data = GsonUtil.fromJSONData(gson, result, LogisticsData.class);
                    list.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                    ydTv.setText("运单编号：" + data.getNu());
                    xxTv.setText("信息来源：" + data.getCom());
                    // Codes outside 0 to 6 match no case and leave the status view empty. For
                    // example, state 3 gives the signed-for label.
                    String state = "";
                    switch (data.getState()) {
                        case 0:
                            state = "在途";
                            break;
                        case 1:
                            state = "揽件";
                            break;
                        case 2:
                            state = "疑难";
                            break;
                        case 3:
                            state = "签收";
                            break;
                        case 4:
                            state = "退签";
                            break;
                        case 5:
                            state = "派件";
                            break;
                        case 6:
                            state = "退回";
                            break;
                    }
                    stateTv.setText(state);
                } else {
                    // On failure the result text is shown as a message, and the views keep their
                    // initial contents.
                    ApiClient.showMessage(LogisticsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }
}
