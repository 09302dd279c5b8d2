/*
 * Shows the payment methods as a list with one of them marked as chosen, grouped under online and
 * offline headers. getView fills in each row's name, its fee note and a choose icon drawn in the
 * custom typeface. It then compares the row's is_online value with the value of the row above it
 * to decide whether a header is shown. The chosen id is fixed when the adapter is built, and no
 * method here changes it.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.utils.TypefaceUtil;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<SettlementData.PaymentListData> list;

    private Context context;
    
    /**
     * Compared with each row's pay_id. The row that matches gets the chosen icon and the title
     * colour.
     */
    private String choosePayId = "";
    
    /**
     * This holds the is_online value of the row above the one being bound ("" above the first
     * row). Headers are right when the list is grouped by is_online.
     */
    private String lastIsOnline = "";

    public PaymentAdapter(Context context,List<SettlementData.PaymentListData> list,String choosePayId) {
        this.context = context;
        this.list = list;
        this.choosePayId = choosePayId;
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
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_payment, null);
            holder = new ViewHolder(convertView);
            // The typeface is set once for each inflated view, and a reused view keeps it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        SettlementData.PaymentListData data = list.get(position);
        holder.nameTv.setText(data.getPay_name());
        // Only the exact string "0" hides the handling-fee note. A value of "0.00" would still
        // show "(0.00手续费)".
        if(!data.getPay_fee().equals("0")){
            holder.descTv.setText("(" + data.getPay_fee() + "手续费)");
        }else{
            holder.descTv.setText("");
        }
        if(choosePayId.equals(data.getPay_id())){
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }else{
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        // The row above is read from the list, so the headers do not depend on the order in which
        // views are bound.
        lastIsOnline = position > 0 ? list.get(position - 1).getIs_online() : "";
        // is_online values of 1, 1, 0 give an online header on row 0, none on row 1 and an offline
        // header on row 2. Any value other than "1" or "0" gets no header.
        if(!lastIsOnline.equals(data.getIs_online()) && data.getIs_online().equals("1")){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("线上支付");   
        }else if(!lastIsOnline.equals(data.getIs_online()) && data.getIs_online().equals("0")){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("线下支付");
        }else{
            holder.typeTv.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {

        @Bind(R.id.type_tv)
        TextView typeTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.desc_tv)
        TextView descTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
