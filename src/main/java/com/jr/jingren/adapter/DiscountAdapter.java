/*
 * Adapts bonus entries to a list view, with a choice icon on each row. The row whose bonus id
 * equals the id given to the constructor shows the chosen icon in the title color; every other row
 * shows the unchosen icon in the text color. Rows are reused through a ButterKnife-bound holder,
 * and the icon font is applied only when a row is first inflated. The chosen id is fixed at
 * construction, since this class has no way to change it.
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

public class DiscountAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SettlementData.BonusListData> list;
    private Context context;
    /**
     * Compared with equals against each row's bonus id, so it must not be null. An id that matches
     * no row leaves every icon unchosen.
     */
    private String bonusId;

    public DiscountAdapter(Context context, List<SettlementData.BonusListData> list, String bonusId) {
        this.context = context;
        this.list = list;
        this.bonusId = bonusId;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discount, null);
            holder = new ViewHolder(convertView);
            // The typeface is set once per inflated row; recycled rows keep it, so it is not
            // reapplied on each bind.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettlementData.BonusListData data = list.get(position);
        // Both branches set the text and the color, so a recycled row never keeps the previous
        // row's selection look. With bonusId "7" and rows "3" and "7", only the second row shows
        // as chosen.
        if (bonusId.equals(data.getBonus_id())) {
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        } else {
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        holder.nameTv.setText(data.getType_name());
        holder.contentTv.setText(data.getUse_desc());
        holder.timeTv.setText(data.getUse_end_date());

        return convertView;
    }

    /**
     * Holds the row's four text views, which ButterKnife fills when the holder is built.
     */
    class ViewHolder {
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
