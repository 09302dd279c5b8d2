/*
 * Lists shipping options, one row each with name, formatted fee and description. The row whose
 * shipping id equals the id given at construction is marked with the "choose ok" icon string and
 * the title colour; every other row gets the "choose no" icon and the text colour. Rows are
 * recycled through a ButterKnife-bound holder.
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

public class DistributionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set once in the constructor and never changed, so marking a different row needs a new
     * adapter.
     */
    private String chooseId;
    private LayoutInflater inflater;
    private List<SettlementData.ShippingListData> list;

    public DistributionAdapter(Context context, List<SettlementData.ShippingListData> list, String chooseId) {
        this.context = context;
        this.list = list;
        this.chooseId = chooseId;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_distribution, null);
            holder = new ViewHolder(convertView);
            // The typeface is set only when the row is created, since recycled rows keep it; the
            // icon is drawn as text from string resources.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettlementData.ShippingListData data = list.get(position);
        holder.nameTv.setText(data.getShipping_name());
        // Example: a formatted fee of "10.00" shows as "¥10.00", and a description "fast" shows as
        // "(fast)".
        holder.moneyTv.setText("¥" + data.getFormat_shipping_fee());
        holder.descTv.setText("(" + data.getShipping_desc() + ")");
        // Both branches set text and colour so a recycled row never keeps the previous row's mark.
        if (chooseId.equals(data.getShipping_id())) {
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        } else {
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.desc_tv)
        TextView descTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
