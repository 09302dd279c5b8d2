package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.DetailData;

import java.util.List;

/**
 * Rows of CouponDialog: the text of each volume-price entry.
 */
public class CouponAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DetailData.VolumePriceData> list;

    public CouponAdapter(Context context, List<DetailData.VolumePriceData> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon, null);
            textView = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(list.get(position).getText());
        return convertView;
    }
}
