/*
 * Lays goods out two per list row, with a left and a right cell in each row. Row p shows goods 2p
 * and 2p+1, and the right cell is made INVISIBLE when the list has an odd length and p is the last
 * row. Each cell shows name, price, a comment summary, a thumbnail and icon tags. Tapping a cell
 * opens DetailsActivity with that item's goods_id. getCount reports the goods size to ViewUtil
 * along with the empty-state view.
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

public class ScreenGridAdapter extends BaseAdapter{
    private ArrayList<ScreenData.GoodsData> goodsList;
    private Context context;
    private LayoutInflater inflater;
    private int iconTextColor;
    private View noContent;

    /**
     * 商品列表
     */
    public ScreenGridAdapter(Context context, ArrayList<ScreenData.GoodsData> goodsList, View noContent) {
        this.context = context;
        this.goodsList = goodsList;
        this.noContent = noContent;
        inflater = LayoutInflater.from(context);
        // The tag text colour is resolved once here instead of on every bind.
        iconTextColor = context.getResources().getColor(R.color.colorWhite);
    }

    @Override
    public int getCount() {
        ViewUtil.isVisibilityGone(goodsList.size(), noContent);
        // The row count is rounded up, so 5 goods give ceil(2.5) = 3 rows. The double cast
        // matters: integer division would give 2 and drop the last item.
        return (int) Math.ceil((double)goodsList.size() / 2);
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
        // One holder caches the views of both cells so that recycled rows skip all fourteen
        // lookups.
        GridItemHolder holder;
        if (v == null) {
            holder = new GridItemHolder();
            v = inflater.inflate(R.layout.item_screen_grid, null);
            holder.name = (TextView) v.findViewById(R.id.item_screen_name);
            holder.money = (TextView) v.findViewById(R.id.item_screen_money);
            holder.img = (ImageView) v.findViewById(R.id.item_screen_img);
            holder.iconLin = (LinearLayout) v.findViewById(R.id.item_screen_icon_lin);
            holder.comment = (TextView) v.findViewById(R.id.item_screen_left);
            holder.favorable = (TextView) v.findViewById(R.id.item_screen_right);
            holder.leftLin = (LinearLayout) v.findViewById(R.id.item_left_lin);

            holder.nameRight = (TextView) v.findViewById(R.id.item_screen_name1);
            holder.moneyRight = (TextView) v.findViewById(R.id.item_screen_money1);
            holder.imgRight = (ImageView) v.findViewById(R.id.item_screen_img1);
            holder.iconLinRight = (LinearLayout) v.findViewById(R.id.item_screen_icon_lin1);
            holder.commentRight = (TextView) v.findViewById(R.id.item_screen_left1);
            holder.favorableRight = (TextView) v.findViewById(R.id.item_screen_right1);
            holder.rightLin = (LinearLayout) v.findViewById(R.id.item_right_lin);
            v.setTag(holder);
        }else {
            holder = (GridItemHolder) v.getTag();
        }
        // The left cell shows item position*2, so row 2 shows item 4.
        ScreenData.GoodsData data = goodsList.get(position * 2);
        holder.name.setText(data.getName());

        // The promotion price is used when it is non-empty; otherwise the shop price is shown.
        // Either way it is followed by "起".
        if (TextUtils.isEmpty(data.getPromote_price())) {
            holder.money.setText("¥" + data.getShop_price() + "起");
        }else {
            holder.money.setText("¥" + data.getPromote_price() + "起");
        }
        // The span starts at 1, just after the "¥", and ends at the first '.', for example 1 and 3
        // for "¥12.50起".
        ViewUtil.setTextSizeSpan(holder.money, 16, 1,
                holder.money.getText().toString().indexOf("."),false); //设置字体大小

        // With zero comments the percentage is cleared explicitly, because a recycled cell could
        // still hold the previous item's value.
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

        // Old tags are removed first because a recycled row keeps the views added for earlier
        // goods. Null icons leave the strip empty.
        holder.iconLin.removeAllViews();
        if (data.getIcons() != null) {
            for (String str:data.getIcons()
                 ) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins and padding are in pixels, while setTextSize(10) is in sp.
                linearParams.setMargins(5, 0, 5, 0);
                TextView textView = new TextView(context);
                textView.setText(str);
                textView.setPadding(4, 0, 4, 0);
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.red_corners_bg);
                textView.setTextColor(iconTextColor);
                holder.iconLin.addView(textView, linearParams);
            }
        }
        // The item is read from goodsList when the cell is tapped, using the captured row index,
        // so it reflects the list at click time.
        holder.leftLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", goodsList.get(position * 2).getGoods_id());
                context.startActivity(intent);
            }
        });


        // The right item exists only when 2p+1 is below the size. With 5 goods, row 2 checks 5 <
        // 5, which is false, so the right cell is hidden.
        if (position * 2 + 1 < goodsList.size()) {
            holder.rightLin.setVisibility(View.VISIBLE);
            ScreenData.GoodsData rightData = goodsList.get(position * 2 + 1);

            holder.nameRight.setText(rightData.getName());

            if (TextUtils.isEmpty(rightData.getPromote_price())) {
                holder.moneyRight.setText("¥" + rightData.getShop_price() + "起");
            }else {
                holder.moneyRight.setText("¥" + rightData.getPromote_price() + "起");
            }
            ViewUtil.setTextSizeSpan(holder.moneyRight, 16, 1,
                    holder.moneyRight.getText().toString().indexOf("."),false); //设置字体大小

            if (rightData.getComment_count() == 0) {
                holder.commentRight.setText("暂无评论");
                holder.favorableRight.setText("");
            }else {
                holder.commentRight.setText(rightData.getComment_count() + "条评论");
                holder.favorableRight.setText("好评" + rightData.getFavorable_count() + "%");
            }

            Glide.with(context)
                    .load(rightData.getGoods_thumb())
                    .asBitmap()
                    .centerCrop()
                    .into(holder.imgRight);

            holder.iconLinRight.removeAllViews();
            if (rightData.getIcons() != null) {
                for (String str:rightData.getIcons()
                    ) {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams.setMargins(5, 0, 5, 0);
                    TextView textView = new TextView(context);
                    textView.setText(str);
                    textView.setPadding(4, 0, 4, 0);
                    textView.setTextSize(10);
                    textView.setBackgroundResource(R.drawable.red_corners_bg);
                    textView.setTextColor(iconTextColor);
                    holder.iconLinRight.addView(textView, linearParams);
                }
            }

            holder.rightLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("id", goodsList.get(position * 2 + 1).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }else {
            // INVISIBLE, unlike GONE, keeps the right cell's space in the layout. Its old contents
            // and listener are left as they were.
            holder.rightLin.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    /**
     * Holds the left cell's views in the first group and the matching right cell's views, suffixed
     * Right, in the second.
     */
    private class GridItemHolder{
        TextView name;
        TextView money;
        ImageView img;
        LinearLayout iconLin;
        TextView comment;
        TextView favorable;
        LinearLayout leftLin;

        TextView nameRight;
        TextView moneyRight;
        ImageView imgRight;
        LinearLayout iconLinRight;
        TextView commentRight;
        TextView favorableRight;
        LinearLayout rightLin;
    }
}
