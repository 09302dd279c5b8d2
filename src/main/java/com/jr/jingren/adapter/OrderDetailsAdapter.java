/*
 * Feeds the goods of an order to a list view and shows at most three rows until setIsOpen(true) is
 * called. getView reuses the ViewHolder kept as the row's view tag. It then fills in the image
 * through Glide, the name, the attributes, a yen price whose digits ViewUtil resizes, the quantity
 * and a laijia label. setIsOpen only changes the flag. The list reads the new count only when it
 * asks again, for example after notifyDataSetChanged.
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
import com.jr.jingren.data.OrderGoods;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter{
    private LayoutInflater inflater;

    private List<? extends OrderGoods> list;

    private Context context;

    private boolean isOpen;

    public OrderDetailsAdapter(Context context, List<? extends OrderGoods> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With five goods and isOpen false the count is 3. With two goods it is 2 whatever the
        // flag.
        return isOpen || list.size() <= 3 ? list.size() : 3;
    }
    
    public void setIsOpen(boolean isOpen){
        this.isOpen = isOpen;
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
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_order_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        OrderGoods goods = list.get(position);
        Glide.with(context).load(goods.getGoods_thumb()).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(holder.img);
        holder.nameTv.setText(goods.getGoods_name());
        holder.desTv.setText(goods.getGoods_attr());
        holder.moneyTv.setText("¥" + goods.getGoods_price());
        // The span runs from index 1, just after the yen sign, up to the dot. For "¥12.50" these
        // are 1 and 3, so only the whole-number digits "12" get the size of 16.
        ViewUtil.setTextSizeSpan(holder.moneyTv, 16, 1, holder.moneyTv.getText().toString().indexOf("."),false);
        // Only the exact string "1" shows the laijia label. Any other value hides it, and GONE
        // also removes the space it took.
        if(goods.getIs_jiagong().equals("1")){
            holder.laijiaTv.setVisibility(View.VISIBLE);
        }else{
            holder.laijiaTv.setVisibility(View.GONE);
        }
        holder.numberTv.setText("x" + goods.getGoods_number());
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.des_tv)
        TextView desTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.item_img)
        ImageView img;
        @Bind(R.id.laijia_tv)
        TextView laijiaTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
