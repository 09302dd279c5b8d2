/*
 * Picks a region step by step, one level at a time. The first request is sent with no parent id
 * and lists the top-level regions. Each tap records the chosen region, adds its name to the label
 * and asks for that region's children. When the server answers with an empty list, the activity
 * returns RESULT_OK to its caller and finishes. The result carries the joined names as "city" and
 * the chosen ids as a query-style string in "parent_id".
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.adapter.CityAdapter;
import com.jr.jingren.data.CityData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择地区
 */

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.city_tv)
    TextView cityTv;

    /**
     * This is the same list object the adapter was built with, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<CityData> list;
    private Gson gson;
    private LoadingDialog dialog;
    /**
     * Null until the first tap, so the first request carries no parent; after that it holds the id
     * of the last tapped region.
     */
    private String parent_id;
    private CityAdapter adapter;
    /**
     * Keyed by region type, so tapping a second region of the same type overwrites the earlier id
     * for that type.
     */
    private Map<String, String> map;
    /**
     * Grows with each tap and is never reset, so the names of every level are kept.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        list = new ArrayList<>();
        gson = new Gson();
        map = new HashMap<>();
        dialog = new LoadingDialog(this);
        adapter = new CityAdapter(this, list);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("选择地区");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    /**
     * Serves both the first load and each drill-down; the loading dialog covers the request until
     * the callback dismisses it.
     */
    private void initHttp() {
        dialog.show();
        UserApi.getInstance(this).getRegions(parent_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {

                    list.clear();
                    list.addAll(GsonUtil.fromJsonList(gson, result, CityData.class));
                    // An empty child list means the tapped region was the last level, so the
                    // selection is complete.
                    if (list.size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("city", city);
                        String regionIds = "";
                        // Example: map {a=10, b=20} gives "a=10&b=20&", with a trailing "&", in
                        // the map's iteration order.
                        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, String> entry = it.next();
                            regionIds = regionIds + entry.getKey() + "=" + entry.getValue() + "&";
                        }
                        intent.putExtra("parent_id", regionIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the current list stays on screen, so the user can tap again to
                    // retry.
                    ApiClient.showMessage(CityActivity.this, result);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the backing list directly, which is the same list the adapter
        // shows.
        CityData data = list.get(i);
        parent_id = data.getRegion_id();
        map.put(data.getType(), parent_id);
        // Names are joined with no separator, e.g. "A" then "B" gives "AB".
        city = city + data.getRegion_name();
        cityTv.setText("选择地区：" + city);
        initHttp();
    }
}
