/*
 * Lists settlement goods rows with thumbnail, name, attributes, price, quantity and fee. Each row
 * also shows a checked or unchecked icon driven by the item's is_jiagong value. getView reuses
 * inflated rows through a tagged ViewHolder and rewrites every field on each call.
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
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class MachiningAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SettlementData.GoodsListData> list;

    public MachiningAdapter(Context context, List<SettlementData.GoodsListData> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_machining,null);
            holder = new ViewHolder(convertView);
            // The icon font is applied once at inflation; recycled rows keep it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        SettlementData.GoodsListData data = list.get(position);
        // Load the goods thumbnail with a default placeholder
        Glide.with(context).load(data.getGoods_thumb()).asBitmap().centerCrop()
                .placeholder(R.drawable.icon_default_photo).into(holder.img);
        holder.nameTv.setText(data.getGoods_name());
        holder.desTv.setText(data.getGoods_attr());
        // The price gets a ¥ prefix, and the size-16 span starts at index 1, just past the symbol,
        // and ends at the first dot. For "¥128.50" the call gets start 1 and end 4, the positions
        // around "128".
        holder.moneyTv.setText("¥"+data.getGoods_price());
        ViewUtil.setTextSizeSpan(holder.moneyTv,16,1,holder.moneyTv.getText().toString().indexOf("."),false);

        holder.numberTv.setText("x"+data.getGoods_number());
        holder.jgfTv.setText("(加工费:"+data.getJiagong_fee()+"/副)");
        // Only the exact string "1" shows the checked icon in the title color; any other value
        // shows the unchecked icon.
        if (data.getIs_jiagong().equals("1")){
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }else{
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView img;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.des_tv)
        TextView desTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.jgf_tv)
        TextView jgfTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
