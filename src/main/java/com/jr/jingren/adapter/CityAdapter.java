package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.CityData;

import java.util.List;

/**
 * 选择地区: one row per region, showing its name.
 */
public class CityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CityData> list;

    public CityAdapter(Context context, List<CityData> list) {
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
        TextView nameTv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, null);
            nameTv = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        nameTv.setText(list.get(position).getRegion_name());
        return convertView;
    }
}
