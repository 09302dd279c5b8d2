/*
 * Shows a list of logistics entries, each with its content text, its time and a marker image. The
 * row at position 0 is styled apart from the rest, with a taller marker and the title color.
 * Inflated rows are reused through a tagged static ViewHolder, so every style is reset on each
 * call.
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

import com.jr.jingren.R;
import com.jr.jingren.data.LogisticsData;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter{
    private List<LogisticsData.LogisticsDatas> list;
    private Context context;
    private LayoutInflater inflater;

    public LogisticsAdapter(Context context,List<LogisticsData.LogisticsDatas> list ) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_logistics,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        LogisticsData.LogisticsDatas data = list.get(position);
        holder.contentTv.setText(data.getContext());
        holder.timeTv.setText(data.getTime());

        // Both branches set the height, the image and both text colors, because a recycled row may
        // have been row 0 before.
        if (position==0){
            // The layout params height is in raw pixels, so 40 and 20 vary in physical size with
            // screen density.
            holder.itemImg.getLayoutParams().height = 40;
            holder.itemImg.setImageResource(R.drawable.tab1_banner_radio_ok_shape);
            holder.contentTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }else{
            holder.itemImg.getLayoutParams().height = 20;
            holder.itemImg.setImageResource(R.drawable.tab1_banner_radio_no_shape);
            holder.contentTv.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static
    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
