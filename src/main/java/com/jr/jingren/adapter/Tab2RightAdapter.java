/*
 * Shows categories as rows with a logo image and a name. getView inflates item_tab2_right once per
 * new row, and it caches the image and text views in a holder stored as the view's tag. It then
 * rebinds both views on every call, so recycled rows show the category at their current position.
 * Logos are loaded and centre-cropped by Glide.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.data.CategoryData;

import java.util.ArrayList;

public class Tab2RightAdapter extends BaseAdapter {

    private ArrayList<CategoryData> list;
    private LayoutInflater inflater;
    private Context context;

    public Tab2RightAdapter(Context context, ArrayList<CategoryData> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows list.size() directly, so list must not be null.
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
        Tab2RightViewHolder holder;
        if (convertView == null) {
            holder = new Tab2RightViewHolder();
            convertView = inflater.inflate(R.layout.item_tab2_right, null);
            holder.logoImg = (ImageView) convertView.findViewById(R.id.item_tab2_right_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_tab2_right_name);
            convertView.setTag(holder);
        } else {
            holder = (Tab2RightViewHolder) convertView.getTag();
        }
        CategoryData category = list.get(position);
        // Glide is given the same ImageView again for recycled rows; a new load on that view
        // replaces the earlier request, so a slow old logo does not land on the wrong row.
        Glide.with(context)
                .load(category.getLogo())
                .asBitmap()
                .centerCrop()
                .into(holder.logoImg);
        holder.nameTv.setText(category.getName());
        return convertView;
    }

    /**
     * Holds the two looked-up views so each row pays for findViewById only once.
     */
    private class Tab2RightViewHolder {
        ImageView logoImg;
        TextView nameTv;
    }
}
