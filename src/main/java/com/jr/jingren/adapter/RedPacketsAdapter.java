/*
 * Lists red packets, coloured as active or greyed out by their status, and switches an empty-state
 * view whenever the list's size is read. getCount passes the size and the noContent view to
 * ViewUtil.isVisibilityGone on each call, so the placeholder follows every count the list view
 * asks for. getView reuses the row holder from the view tag and refills the colour, the used or
 * overdue mark, the amount, the name, the rule and the validity range.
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
import com.jr.jingren.data.RedPacketsData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class RedPacketsAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Resources res;

    private List<RedPacketsData> list;

    private View noContent;

    private Context context;

    public RedPacketsAdapter(Context context, List<RedPacketsData> list, View noContent) {
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.list = list;
        this.noContent = noContent;
        this.context = context;
    }

    @Override
    public int getCount() {
        // This runs on every count query, not only when the data changes, so the placeholder is
        // updated whenever the list view refreshes its count.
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_red_packets, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedPacketsData data = list.get(position);
        // Set on every bind, whether the view is new or reused.
        holder.usedTv.setTypeface(TypefaceUtil.getTypeface(context));
        // The status "未使用" (unused) keeps the title colour and hides the mark. "已使用" (used) shows
        // the used icon, and any other status shows the overdue icon.
        if (data.getStatus().equals("未使用")) {
            holder.redView.setBackgroundColor(res.getColor(R.color.colorTitle));
            holder.moneyTv.setTextColor(res.getColor(R.color.colorTitle));
            holder.usedTv.setVisibility(View.GONE);
        } else {
            holder.redView.setBackgroundColor(res.getColor(R.color.colorText));
            holder.moneyTv.setTextColor(res.getColor(R.color.colorText));
            holder.usedTv.setVisibility(View.VISIBLE);
            if (data.getStatus().equals("已使用")) {
                holder.usedTv.setText(res.getString(R.string.red_used_icon));
            } else {
                holder.usedTv.setText(res.getString(R.string.red_overdue_icon));
            }
        }
        holder.moneyTv.setText("¥" + data.getType_money());
        // The dot's index is found in type_money, which has no yen sign, so the +1 moves it onto
        // the shown text. For "10.00" the index is 2, which gives 3, the place of the dot in
        // "¥10.00". The span therefore covers "10".
        ViewUtil.setTextSizeSpan(holder.moneyTv, 20, 1, data.getType_money().indexOf(".") + 1, true);
        holder.titleTv.setText(data.getType_name());
        holder.contentTv.setText(data.getUse_rule());
        holder.timeTv.setText(data.getUse_start_date() + " — " + data.getUse_end_date());
        return convertView;
    }


    class ViewHolder {

        @Bind(R.id.red_view)
        View redView;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.used_tv)
        TextView usedTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
