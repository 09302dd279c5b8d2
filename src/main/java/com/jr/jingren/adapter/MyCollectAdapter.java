/*
 * Shows a user's collected goods as item_my_collect rows with name, price, review summary,
 * thumbnail and a strip of tag labels, plus a selection mark when the list is in delete mode. The
 * list-wide mode flag is set from outside through setIsDelete and read on each bind, while each
 * MyCollectData carries its own selected flag. getCount also passes the list size to ViewUtil
 * together with the empty-state view given to the constructor.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.data.MyCollectData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter {

    private List<MyCollectData> list;
    private Context context;
    private LayoutInflater inflater;
    private boolean isDelete;
    private int iconTextColor;
    private View noContent;

    public MyCollectAdapter(Context context, List<MyCollectData> list, View noContent) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.noContent = noContent;

        // Resolved once because every tag label in every row uses the same white text color.
        iconTextColor = context.getResources().getColor(R.color.colorWhite);
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int getCount() {
        // This runs on every count query, so the empty-state view is re-evaluated whenever the
        // list view refreshes, including after the caller changes the list and notifies.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_collect, null);
            holder = new ViewHolder(convertView);
            // The icon typeface is set only when the row is created. Recycled rows keep it, so a
            // bind only changes the icon's text and color.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollectData data = list.get(position);
        holder.itemName.setText(data.getGoods_name());
        if (isDelete) {
            holder.iconTv.setVisibility(View.VISIBLE);
            if (data.isDelete()) {
                holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
                holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
            } else {
                holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
                holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
            }
        } else {
            holder.iconTv.setVisibility(View.GONE);
        }
        // The promotional price is used unless it is empty, null, "0.00" or "0". For example, a
        // promote price of "0.00" with a shop price of "128.00" shows the currency sign followed
        // by 128.00.
        if (!TextUtils.isEmpty(data.getPromote_price()) && !data.getPromote_price().equals("0.00") && !data.getPromote_price().equals("0")) {
            holder.itemMoney.setText("\u00A5" + data.getPromote_price());
        } else {
            holder.itemMoney.setText("\u00A5" + data.getShop_price());
        }
        // The span runs from index 1, just after the currency sign, up to the decimal point, with
        // size 16. For the sign plus "128.00" that is indexes 1 to 4, the integer part.
        ViewUtil.setTextSizeSpan(holder.itemMoney, 16, 1, holder.itemMoney.getText().toString().indexOf("."), false);

        // A null or "0" comment count shows the no-reviews label and clears the right-hand text,
        // so a recycled row does not keep the previous item's rating.
        if (data.getComment_count() != null && !data.getComment_count().equals("0")) {
            holder.itemLeft.setText(data.getComment_count() + "\u6761\u8BC4\u8BBA");
            holder.itemRight.setText("\u597D\u8BC4" + data.getFavorable_count() + "%");
        } else {
            holder.itemLeft.setText("\u6682\u65E0\u8BC4\u8BBA");
            holder.itemRight.setText("");
        }
        Glide.with(context)
                .load(data.getGoods_thumb())
                .asBitmap()
                .centerCrop()
                .into(holder.itemImg);

        // Tag labels are cleared first because a recycled row still holds the previous item's
        // labels. The margins and padding below are raw pixels, while setTextSize(10) is in sp.
        holder.itemIconLin.removeAllViews();
        if (data.getIcons() != null) {
            for (String icon : data.getIcons()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);

                TextView tv_item = new TextView(context);
                tv_item.setText(icon);
                tv_item.setPadding(4, 0, 4, 0);
                tv_item.setTextSize(10);
                tv_item.setBackgroundResource(R.drawable.red_corners_bg);
                tv_item.setTextColor(iconTextColor);
                holder.itemIconLin.addView(tv_item, layoutParams);
            }
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_money)
        TextView itemMoney;
        @Bind(R.id.item_icon_lin)
        LinearLayout itemIconLin;
        @Bind(R.id.item_left)
        TextView itemLeft;
        @Bind(R.id.item_right)
        TextView itemRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
