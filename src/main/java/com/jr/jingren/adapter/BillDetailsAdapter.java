/*
 * Adapts bill flow entries to a list view; each row shows a description, a time and an amount.
 * Rows are reused through a ButterKnife-bound holder. Every count query hands the list size and an
 * empty-state view to ViewUtil. The amount string itself decides the sign and color: negative
 * amounts keep their text and use the title color, and all others gain a plus and turn green.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.data.BillDetailsData;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

/**
 * 账单流水
 */
public class BillDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BillDetailsData> list;
    /**
     * Empty-state view passed to ViewUtil together with the list size on each count query.
     */
    private View noContent;
    private Resources res;

    public BillDetailsAdapter(Context context, List<BillDetailsData> list, View noContent) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.noContent = noContent;
        this.res = context.getResources();
    }

    @Override
    public int getCount() {
        // This runs whenever the list view asks for the count, so the empty-state view is updated
        // with the current size each time.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled; otherwise the holder stored in the tag is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillDetailsData data = list.get(position);
        holder.nameTv.setText(data.getChange_desc());
        holder.itemTv.setText(data.getChange_time());
        // "-15.00" is shown as is in colorTitle, "15.00" becomes "+15.00" in colorGreen, and "0"
        // becomes "+0". A null amount would throw.
        if (data.getAmount().startsWith("-")) {
            holder.moneyTv.setText(data.getAmount());
            holder.moneyTv.setTextColor(res.getColor(R.color.colorTitle));
        } else {
            holder.moneyTv.setText("+" + data.getAmount());
            holder.moneyTv.setTextColor(res.getColor(R.color.colorGreen));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.item_tv)
        TextView itemTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
