/*
 * Adapts a list of balance entries to a list view and reuses row views through a ButterKnife-bound
 * holder. Each row shows the entry type, a signed amount, the payment status and the time. A month
 * header appears only on the first row of each month, which is found by comparing a row's month
 * with the month of the row before it.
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
import com.jr.jingren.data.BalanceData;

import java.util.List;

/**
 * 余额
 */
public class BalanceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list, held without copying; getCount and getView read it directly, so it must
     * not be null.
     */
    private List<BalanceData.BalanceListData> list;

    public BalanceAdapter(Context context, List<BalanceData.BalanceListData> list) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. The holder is kept as the
        // view's tag, so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_balance, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceData.BalanceListData data = list.get(position);
        holder.nameTv.setText(data.getType());
        // A process_type of "1" marks money going out and gets a minus sign; any other value gets
        // a plus. For example, amount "20.00" with type "1" shows "-20.00". A null process_type
        // would throw here.
        if (data.getProcess_type().equals("1")) {
            holder.moneyTv.setText("-" + data.getAmount());
        } else {
            holder.moneyTv.setText("+" + data.getAmount());
        }
        holder.stateTv.setText(data.getPay_status());
        holder.itemTv.setText(data.getAdd_time());

        // Every branch sets visibility explicitly, because a recycled row may still be GONE from
        // its earlier position. With months 5, 5, 4, rows 0 and 2 show "5月" and "4月", and row 1
        // hides its header.
        if (position > 0) {
            if (data.getAdd_month().equals(list.get(position - 1).getAdd_month())) {
                holder.monthTv.setVisibility(View.GONE);
            } else {
                holder.monthTv.setVisibility(View.VISIBLE);
                holder.monthTv.setText(data.getAdd_month() + "月");
            }
        } else {
            holder.monthTv.setVisibility(View.VISIBLE);
            holder.monthTv.setText(data.getAdd_month() + "月");
        }

        return convertView;
    }

    /**
     * Holds the row's five text views, which ButterKnife fills from the inflated row when the
     * holder is built.
     */
    class ViewHolder {
        @Bind(R.id.month_tv)
        TextView monthTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.item_tv)
        TextView itemTv;
        @Bind(R.id.state_tv)
        TextView stateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
