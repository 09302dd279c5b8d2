package com.jr.jingren.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.CityAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.CityData;
import com.jr.jingren.interfaces.OnCityPopListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市选择弹窗: lists the regions under parentId (UserApi.getRegions). parentId "1" (the country)
 * gives the provinces, a province id gives its cities. A tap closes the popup and hands the region
 * to OnCityPopListener.cityPop(isCity, cityData), isCity being false for the province list.
 */
public class CityPopupWindow {

    private Activity activity;
    private String parentId;
    private boolean isCity;
    private OnCityPopListener listener;
    private PopupWindow popupWindow;
    /**
     * Reused across showPop calls and cleared before each refill.
     */
    private List<CityData> list = new ArrayList<>();

    public CityPopupWindow(Activity activity, String parentId) {
        this.activity = activity;
        this.parentId = parentId;
        // Example: parentId "1" gives isCity false (provinces); a province id such as "5" gives
        // true.
        this.isCity = !"1".equals(parentId);
    }

    public CityPopupWindow setOnCityPopListener(OnCityPopListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads the regions, then shows them.
     *
     * @param isDropDown true: under anchor and as wide as it; false: at the bottom of the screen,
     *                   full width
     */
    public void showPop(final View anchor, final boolean isDropDown) {
        UserApi.getInstance(activity).getRegions(parentId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The reply can arrive after the activity has finished. A popup would then have no
                // window to attach to.
                if (activity.isFinishing()) {
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    // Cleared so a second showPop replaces the regions instead of appending them.
                    list.clear();
                    list.addAll(GsonUtil.fromJsonList(new Gson(), result, CityData.class));
                    show(anchor, isDropDown);
                } else {
                    ApiClient.showMessage(activity, result);
                }
            }
        });
    }

    private void show(View anchor, boolean isDropDown) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.colorBg)));
        listView.setDividerHeight(1);
        listView.setAdapter(new CityAdapter(activity, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the popup is closed whatever the listener then opens.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.cityPop(isCity, list.get(position));
                }
            }
        });
        // A long list (the provinces) gets half the screen and scrolls.
        int height = list.size() > 8 ? activity.getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (isDropDown) {
            // Takes the anchor's current width, which is 0 if the anchor is not laid out yet.
            popupWindow = new PopupWindow(listView, anchor.getWidth(), height, true);
        } else {
            popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        }
        // The background drawable lets outside taps and Back dismiss a focusable popup on older
        // Android.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorWhite)));
        popupWindow.setOutsideTouchable(true);
        if (isDropDown) {
            popupWindow.showAsDropDown(anchor);
        } else {
            // Here anchor only supplies the window; the popup sits at the screen's bottom edge.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
