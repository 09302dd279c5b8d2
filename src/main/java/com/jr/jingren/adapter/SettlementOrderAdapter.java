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
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

/**
 * Goods of the order at checkout, in the same row as the order details; at most three rows until
 * setIsOpen(true) is called.
 */
public class SettlementOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SettlementData.GoodsListData> list;
    private boolean isOpen;

    public SettlementOrderAdapter(Context context, List<SettlementData.GoodsListData> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only changes the flag; the caller calls notifyDataSetChanged().
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public int getCount() {
        return isOpen || list.size() <= 3 ? list.size() : 3;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_details, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.desTv = (TextView) convertView.findViewById(R.id.des_tv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.numberTv = (TextView) convertView.findViewById(R.id.number_tv);
            holder.laijiaTv = (TextView) convertView.findViewById(R.id.laijia_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettlementData.GoodsListData data = list.get(position);
        Glide.with(context).load(data.getGoods_thumb()).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(holder.img);
        holder.nameTv.setText(data.getGoods_name());
        holder.desTv.setText(data.getGoods_attr());
        holder.moneyTv.setText("¥" + data.getGoods_price());
        // Larger digits before the decimal point, e.g. "12" of "¥12.50".
        ViewUtil.seTextSizeSpan(holder.moneyTv, 16, 1, holder.moneyTv.getText().toString().indexOf("."), false);
        // "来架" tag for goods with frame processing chosen.
        if ("1".equals(data.getIs_jiagong())) {
            holder.laijiaTv.setVisibility(View.VISIBLE);
        } else {
            holder.laijiaTv.setVisibility(View.GONE);
        }
        holder.numberTv.setText("x" + data.getGoods_number());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView nameTv;
        TextView desTv;
        TextView moneyTv;
        TextView numberTv;
        TextView laijiaTv;
    }
}
