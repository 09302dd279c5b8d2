/*
 * Feeds a fixed menu of seven entries to a list. Each row shows an icon glyph and a name, taken by
 * position from two parallel arrays. Views are inflated once and reused through a tagged
 * ViewHolder.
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
import com.jr.jingren.utils.TypefaceUtil;

public class LeftMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Parallel to iconStr: index i of each array forms one row. getCount uses this array's length,
     * so both arrays must keep the same length or getView reads past the end of iconStr.
     */
    private String[] nameStr = {
            "收货地址",//收货地址
            "我的消息",
            "我的钱包",
            "客户服务",
            "物流跟踪",
            "评价订单",//评价
            "浏览记录",
    };
    /**
     * String resource ids whose text is drawn as an icon once the custom typeface is applied.
     */
    private int[] iconStr = {
            R.string.tab5_address_icon,//收货地址
            R.string.tab3_message_icon,//我的消息
            R.string.tab5_wallet_icon,//我的钱包
            R.string.details_severs_icon,//客户服务
            R.string.tab5_take_icon,//物流跟踪
            R.string.tab5_achieve_icon,//评价订单
            R.string.tab5_re_icon,//浏览记录
    };

    private LayoutInflater inflater;

    public LeftMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return nameStr.length;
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
            convertView = inflater.inflate(R.layout.item_left_menu, null);
            holder = new ViewHolder(convertView);
            // Set only on inflation; reused views already have the typeface.
            holder.itemIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemIcon.setText(context.getResources().getString(iconStr[position]));
        holder.itemName.setText(nameStr[position]);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_icon)
        TextView itemIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
