/*
 * Builds a fresh list popup of payment methods each time showPop runs, showing each item's
 * pay_name through a TextListAdapter. A tap dismisses the popup first, then passes the chosen
 * item's name, id and code to the listener set by setOnRechargeListener; with no listener set, the
 * tap only closes the popup. The list is held by reference, so the click position indexes the same
 * list the adapter shows.
 */
package com.jr.jingren.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jr.jingren.R;
import com.jr.jingren.adapter.TextListAdapter;
import com.jr.jingren.data.PaymentCenterData;
import com.jr.jingren.interfaces.OnRechargeListener;

import java.util.List;

/**
 * 选择支付方式弹窗: lists the given payment methods by name; a tap closes the popup and hands
 * (pay_name, pay_id, pay_code) to OnRechargeListener.recharge.
 */
public class RechargePopupWindow {

    private Activity activity;
    private List<PaymentCenterData.PaymentCenterListData> list;
    private OnRechargeListener listener;
    /**
     * Replaced on every showPop call; the click handler dismisses whichever popup is current at
     * the time of the tap.
     */
    private PopupWindow popupWindow;

    public RechargePopupWindow(Activity activity, List<PaymentCenterData.PaymentCenterListData> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnRechargeListener(OnRechargeListener listener) {
        this.listener = listener;
    }

    /**
     * @param isDropDown true: under anchor and as wide as it; false: at the bottom of the screen,
     *                   full width
     */
    public void showPop(View anchor, boolean isDropDown) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.colorBg)));
        listView.setDividerHeight(1);
        listView.setAdapter(new TextListAdapter<PaymentCenterData.PaymentCenterListData>(activity, list) {
            @Override
            protected String getText(PaymentCenterData.PaymentCenterListData item) {
                return item.getPay_name();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the callback runs, so the popup is gone even if the listener
                // throws.
                popupWindow.dismiss();
                PaymentCenterData.PaymentCenterListData data = list.get(position);
                if (listener != null) {
                    listener.recharge(data.getPay_name(), data.getPay_id(), data.getPay_code());
                }
            }
        });
        int width = isDropDown ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        // The last argument makes the popup focusable, so it receives key events such as back and
        // closes on them.
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android releases a background drawable is needed for outside taps to dismiss
        // the popup; white matches the list behind it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorWhite)));
        popupWindow.setOutsideTouchable(true);
        if (isDropDown) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
