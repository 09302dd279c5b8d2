/*
 * Shows followed shops, one row per AttentionShopData with its logo, name and goods count.
 * setIsDelete(true) switches the list into a selection mode. In that mode each row shows a choice
 * icon whose glyph and color follow the item's own isDelete flag; outside it the icon is hidden.
 * Each time getCount runs, it passes the list size and the noContent view to
 * ViewUtil.isVisibilityGone.
 */
package com.jr.jingren.adapter;

import android.content.Context;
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
import com.jr.jingren.data.AttentionShopData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.ArrayList;

public class AttentionShopAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AttentionShopData> list;
    private boolean isDelete;
    private View noContent;

    public AttentionShopAdapter(Context context, ArrayList<AttentionShopData> list, View noContent) {
        this.context = context;
        this.list = list;
        this.noContent = noContent;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Changes no rows by itself; the caller must call notifyDataSetChanged for the icons to show
     * or hide.
     */
    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int getCount() {
        // Runs whenever the list asks for its count, so noContent is rechecked against the current
        // size on each refresh.
        ViewUtil.isVisibilityGone(list.size(), noContent);
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_attention_shop, null);
            holder = new ViewHolder(view);
            // The typeface is set once per inflated row, because recycled rows keep it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        AttentionShopData data = list.get(position);
        if (isDelete) {
            holder.iconTv.setVisibility(View.VISIBLE);
            // The row's icon reflects the item's own selection flag: the chosen glyph in
            // colorTitle, otherwise the unchosen glyph in colorText.
            if (data.isDelete()) {
                holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
                holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
            } else {
                holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
                holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
            }
        } else
            holder.iconTv.setVisibility(View.GONE);
        // A recycled row's image view gets a fresh load for the current item's logo,
        // center-cropped.
        Glide.with(context).load(data.getLogo()).asBitmap().centerCrop().into(holder.itemImg);
        holder.itemName.setText(data.getName());
        holder.numberTv.setText(data.getGoods_count());
        return view;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_number)
        TextView numberTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
