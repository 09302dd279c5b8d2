/*
 * Lets the user pick a city and hands it back to the caller, either from the server's lists or
 * from a name search. onCreate binds the views, initView builds the state and the adapter, and
 * initHttp then sends two independent requests (hot cities and the grouped city list). Each reply
 * refills its own list and calls showList, which rebuilds one flat row list from both lists, so
 * the rows come out complete whichever reply arrives last. A tapped city row, a tap on the
 * located-city line or Enter in the search box all end in chooseCity; the last two first go
 * through a searchCity request. The inner adapter reads the activity's list field directly, so
 * every change to list must be followed by notifyDataSetChanged.
 */
package com.jr.jingren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.LocationData;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.HotCityData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 * Started for result by TabFragment1. Shows the located city, the hot cities and the grouped city
 * list, and a search box; the chosen city goes back as extra "data" (HotCityData) with RESULT_OK.
 */
public class LocationActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnKeyListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * City name from the location fix (pref location_city), empty when there was none.
     */
    private String locationCity;
    /**
     * Hot cities from the last successful getHotCities reply. While this is empty, showList leaves
     * out the hot-city title row too.
     */
    private List<HotCityData> hotList;
    /**
     * Groups from the last successful getCityList reply; each group adds its name as a title row,
     * then its entries.
     */
    private List<LocationData> groupList;
    /**
     * Rows of the list: a String is a group title, a HotCityData a city.
     */
    private List<Object> list;
    private CityListAdapter adapter;
    /**
     * Shown only while a searchCity request is running.
     */
    private LoadingDialog dialog;
    /**
     * Shared by the parsers of all three replies.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView uses the views that ButterKnife.bind fills in, and
        // initHttp's callbacks write into the lists and the adapter that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("选择城市");

        // With no saved location the default "" comes back, and TextUtils.isEmpty also treats null
        // as empty.
        locationCity = (String) SharedPreferencesUtils.getParam(this, "location_city", "");
        if (TextUtils.isEmpty(locationCity)) {
            cityTv.setText("当前定位城市：定位失败");
        } else {
            cityTv.setText("当前定位城市：" + locationCity);
        }

        // The lists exist before setAdapter because getCount reads list as soon as the adapter is
        // attached.
        gson = new Gson();
        dialog = new LoadingDialog(this);
        hotList = new ArrayList<>();
        groupList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new CityListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Enter in the search box runs a search through onKey.
        searchEdit.setOnKeyListener(this);
    }

    private void initHttp() {
        // If a request fails, the message is shown and that part keeps whatever it held (empty at
        // first); the other part still appears.
        MainApi.getInstance(this).getHotCities(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    // Clearing first keeps a repeated reply from duplicating rows.
                    hotList.clear();
                    hotList.addAll(GsonUtil.fromJsonList(gson, result, HotCityData.class));
                    showList();
                } else {
                    ApiClient.showMessage(LocationActivity.this, result);
                }
            }
        });
        MainApi.getInstance(this).getCityList(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    groupList.clear();
                    groupList.addAll(GsonUtil.fromJsonList(gson, result, LocationData.class));
                    showList();
                } else {
                    ApiClient.showMessage(LocationActivity.this, result);
                }
            }
        });
    }

    /**
     * Rebuilds the rows after either reply: the hot cities first, then each group under its name.
     */
    private void showList() {
        // Example: with 2 hot cities and one group "A" of 3 cities, the rows are "热门城市", hot1,
        // hot2, "A", c1, c2, c3, which is 7 rows with titles at positions 0 and 3.
        list.clear();
        if (hotList.size() > 0) {
            list.add("热门城市");
            list.addAll(hotList);
        }
        for (LocationData data : groupList) {
            list.add(data.getName());
            list.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks a city name up (location/search) and returns the city found.
     */
    private void searchHttp(String name) {
        // The dialog is dismissed first thing in the callback, on success and on failure alike.
        dialog.show();
        MainApi.getInstance(this).searchCity(name, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // A successful search returns one city, which is handed back just like a
                    // tapped row.
                    chooseCity(GsonUtil.fromJSONData(gson, result, HotCityData.class));
                } else {
                    ApiClient.showMessage(LocationActivity.this, result);
                }
            }
        });
    }

    private void chooseCity(HotCityData data) {
        // HotCityData is Serializable, so it fits in the Intent as an extra.
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        // No setResult here, so the caller receives Android's default RESULT_CANCELED.
        finish();
    }

    // 定位城市: its region id comes from the search
    @OnClick(R.id.city_tv)
    public void cityClick() {
        // When location failed, locationCity is empty and the tap does nothing.
        if (!TextUtils.isEmpty(locationCity)) {
            searchHttp(locationCity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes list directly, since no header views are added. isEnabled already
        // blocks title rows; the instanceof check ignores them anyway.
        Object item = list.get(position);
        if (item instanceof HotCityData) {
            chooseCity((HotCityData) item);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release counts, so one Enter press sends one search.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Because of trim, input of only spaces counts as empty and gets the prompt toast.
            String name = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入城市名称");
            } else {
                // The keyboard is hidden before the loading dialog appears.
                ViewUtil.hideKeyBoard(searchEdit, this);
                searchHttp(name);
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it as
        // usual.
        return false;
    }

    /**
     * Group titles and city rows in one list; only city rows can be tapped.
     */
    private class CityListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        CityListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts the activity's list, the same list that showList rebuilds.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a title and type 1 is a city. ListView only passes back a convertView of
            // the same type, so getView can reuse it without checking its layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position) instanceof HotCityData ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Title rows are disabled, so they can't be tapped or highlighted.
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = list.get(position);
            if (item instanceof HotCityData) {
                if (convertView == null) {
                    // Inflated without a parent, so the layout's root params are not applied.
                    convertView = inflater.inflate(R.layout.item_text, null);
                }
                ((TextView) convertView.findViewById(R.id.item_name)).setText(((HotCityData) item).getRegion_name());
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_location_group, null);
                }
                ((TextView) convertView.findViewById(R.id.item_name)).setText((String) item);
            }
            return convertView;
        }
    }
}
