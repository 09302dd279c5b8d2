/*
 * Shows the category names of a side list and marks the row at lastPosition as selected. That row
 * gets a white background, title text colour and the selected indicator; the others get the normal
 * style. Callers change the selection only through setLastPosition, which stores the index and
 * redraws the list.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.CategoryData;

import java.util.ArrayList;

public class Tab2LeftAdapter extends BaseAdapter {

    private ArrayList<CategoryData> list;
    private LayoutInflater inflater;
    private Resources res;

    /**
     * Starts at 0, so the first row shows as selected until setLastPosition is called.
     */
    private int lastPosition = 0;

    public Tab2LeftAdapter(Context context, ArrayList<CategoryData> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        res = context.getResources();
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

        Tab2LeftViewHolder holder;
        if (convertView == null) {
            holder = new Tab2LeftViewHolder();
            convertView = inflater.inflate(R.layout.item_tab2_left, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_tab2_tv);
            holder.selectedIndicator = convertView.findViewById(R.id.item_tab2_view1);
            holder.normalIndicator = convertView.findViewById(R.id.item_tab2_view2);
            convertView.setTag(holder);
        } else {
            holder = (Tab2LeftViewHolder) convertView.getTag();
        }
        // Both branches set the background, text colour and both indicators, because a recycled
        // row may still carry the other state.
        if (lastPosition==position) {
            convertView.setBackgroundResource(R.color.colorWhite);
            holder.nameTv.setTextColor(res.getColor(R.color.colorTitle));
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.normalIndicator.setVisibility(View.INVISIBLE);
        } else {
            convertView.setBackgroundResource(R.color.colorBg);
            holder.nameTv.setTextColor(res.getColor(R.color.colorBlack));
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
            holder.normalIndicator.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(list.get(position).getName());

        return convertView;
    }

    /**
     * An index outside the list leaves no row marked as selected. Because notifyDataSetChanged is
     * called, visible rows rebind straight away.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    /**
     * The holder caches the three looked-up views so findViewById runs only when a row is first
     * inflated.
     */
    private class Tab2LeftViewHolder {
        TextView nameTv;
        View selectedIndicator;
        View normalIndicator;
    }

}
