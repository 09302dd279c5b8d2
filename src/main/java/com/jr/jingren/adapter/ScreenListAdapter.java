/*
 * Shows one goods item per list row, with name, price, a comment summary, a thumbnail and icon
 * tags. Tapping a row opens DetailsActivity with that item's goods_id. getCount reports the goods
 * size to ViewUtil along with the empty-state view, and rows are recycled through a tag-held
 * holder.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.data.ScreenData;
import com.jr.jingren.utils.ViewUtil;

import java.util.ArrayList;

public class ScreenListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ScreenData.GoodsData> goodsList;
    private LayoutInflater inflater;
    private int iconTextColor;
    private View noContent;

    /**
     * 商品列表
     */
    public ScreenListAdapter(Context context, ArrayList<ScreenData.GoodsData> goodsList, View noContent) {
        this.goodsList = goodsList;
        this.context = context;
        this.noContent = noContent;
        inflater = LayoutInflater.from(context);
        // The tag text colour is resolved once here instead of on every bind.
        iconTextColor = context.getResources().getColor(R.color.colorWhite);
    }

    @Override
    public int getCount() {
        ViewUtil.isVisibilityGone(goodsList.size(), noContent);
        // Runs on every count query, so the empty-state check follows list changes after
        // notifyDataSetChanged.
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup group) {
        ListItemHolder holder;
        // A row is inflated and its six views are looked up only when no recycled view is offered;
        // after that the holder comes from the tag.
        if (v == null) {
            holder = new ListItemHolder();
            v = inflater.inflate(R.layout.item_screen_list, null);
            holder.name = (TextView) v.findViewById(R.id.item_screen_name);
            holder.money = (TextView) v.findViewById(R.id.item_screen_money);
            holder.img = (ImageView) v.findViewById(R.id.item_screen_img);
            holder.iconLin = (LinearLayout) v.findViewById(R.id.item_screen_icon_lin);
            holder.comment = (TextView) v.findViewById(R.id.item_screen_left);
            holder.favorable = (TextView) v.findViewById(R.id.item_screen_right);
            v.setTag(holder);
        }else {
            holder = (ListItemHolder) v.getTag();
        }
        ScreenData.GoodsData data = goodsList.get(position);
        holder.name.setText(data.getName());
        // The promotion price is used when it is non-empty; otherwise the shop price is shown,
        // followed by "起".
        if (TextUtils.isEmpty(data.getPromote_price())) {
            holder.money.setText("¥" + data.getShop_price() + "起");
        }else {
            holder.money.setText("¥" + data.getPromote_price() + "起");
        }
        // The span starts at 1, just after the "¥", and ends at the first '.', for example 1 and 3
        // for "¥12.50起".
        ViewUtil.setTextSizeSpan(holder.money, 16, 1,
                holder.money.getText().toString().indexOf("."),false); //设置字体大小

        // The percentage is cleared when there are no comments so that a recycled row does not
        // keep the previous item's figure.
        if (data.getComment_count() == 0) {
            holder.comment.setText("暂无评论");
            holder.favorable.setText("");
        }else {
            holder.comment.setText(data.getComment_count() + "条评论");
            holder.favorable.setText("好评" + data.getFavorable_count() + "%");
        }

        Glide.with(context)
                .load(data.getGoods_thumb())
                .asBitmap()
                .centerCrop()
                .into(holder.img);

        // Tags from the row's previous item are removed before adding this item's tags. Null icons
        // leave the strip empty.
        holder.iconLin.removeAllViews();
        if (data.getIcons() != null) {
            for (String str:data.getIcons()
                 ) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins and padding are in pixels, while the text size of 10 is in sp.
                linearParams.setMargins(5, 0, 5, 0);
                TextView textView = new TextView(context);
                textView.setText(str);
                textView.setPadding(5, 0, 5, 0);
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.red_corners_bg);
                textView.setTextColor(iconTextColor);
                holder.iconLin.addView(textView, linearParams);
            }
        }

        // The listener is set on each bind and reads goodsList at click time, so a recycled row
        // opens the item now at its position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", goodsList.get(position).getGoods_id());
                context.startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Caches the row's views so that rebinding avoids repeated findViewById calls.
     */
    private class ListItemHolder{
        TextView name;
        TextView money;
        ImageView img;
        LinearLayout iconLin;
        TextView comment;
        TextView favorable;
    }
}
