/*
 * Adapts goods awaiting review to a list view. Each row loads the goods image with Glide and shows
 * the goods name and attributes, and tapping the review text opens EvaluateActivity for that
 * goods. Rows are reused through a ButterKnife-bound holder. Each count query passes the list size
 * and an empty-state view to ViewUtil.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.EvaluateActivity;
import com.jr.jingren.data.CommentOrderData;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

/**
 * 评价订单
 */
public class CommentOrderAdapter extends BaseAdapter {

    private List<CommentOrderData> list;
    private LayoutInflater inflater;
    /**
     * Kept for Glide loads and for starting the review screen from a row's click listener.
     */
    private Context context;
    private View noContent;

    public CommentOrderAdapter(Context context, List<CommentOrderData> list, View noContent) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.noContent = noContent;
        this.context = context;
    }

    @Override
    public int getCount() {
        ViewUtil.isVisibilityGone(list.size(), noContent);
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
        ViewHolder holder;
        // Inflate only when nothing is recycled, and keep the holder in the tag so reused rows
        // skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures this row's entry.
        final CommentOrderData data = list.get(position);
        // The image is loaded as a bitmap, center-cropped to fill the view, and the default photo
        // is shown while it loads.
        Glide.with(context)
                .load(data.getGoods_img())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.icon_default_photo)
                .into(holder.orderImg);
        holder.orderStatusTv.setText(data.getGoods_name());
        // Despite their names, the status and fee views carry the goods name and attributes.
        holder.orderFeeTv.setText(data.getGoods_attr());

        // A fresh listener is set on every bind and replaces the one left from the row's previous
        // position, so a tap uses the data the row now shows.
        holder.pjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id and image URL go to EvaluateActivity as extras under the keys "id"
                // and "img".
                context.startActivity(new Intent(context, EvaluateActivity.class)
                        .putExtra("id", data.getGoods_id())
                        .putExtra("img", data.getGoods_img()));
            }
        });
        return convertView;
    }

    /**
     * Static holder for the row's image and three text views, filled by ButterKnife when it is
     * built.
     */
    static class ViewHolder {
        @Bind(R.id.order_img)
        ImageView orderImg;
        @Bind(R.id.order_status_tv)
        TextView orderStatusTv;
        @Bind(R.id.order_fee_tv)
        TextView orderFeeTv;
        @Bind(R.id.pj_tv)
        TextView pjTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
