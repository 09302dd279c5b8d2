/*
 * Feeds a list of volume-price entries to an AdapterView, one plain TextView row per entry showing
 * that entry's text. The 12dp padding is converted to pixels once in the constructor and reused
 * for every row.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.utils.DensityUtil;

import java.util.List;

public class ManyBuyAdapter extends BaseAdapter {

    private List<DetailData.VolumePriceData> list;
    private Context context;
    private int dp12;

    public ManyBuyAdapter(Context context, List<DetailData.VolumePriceData> list) {
        this.context = context;
        this.list = list;

        dp12 = DensityUtil.dip2px(context, 12);
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Styling is applied only when a new TextView is built. A recycled convertView is always
        // one this method made, so the cast below holds and only the text needs resetting.
        if (convertView == null) {
            textView = new TextView(context);
            textView.setPadding(dp12, dp12, dp12, dp12);
            textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(list.get(position).getText());

        return textView;
    }
}
