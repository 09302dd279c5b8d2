/*
 * Binds a list of fee entries to list rows, one FeesData per row, each showing a name, a value and
 * an icon. getView reuses row views through a ViewHolder kept as the view's tag. It picks every
 * style purely by row index and never by content, so the order of entries in list decides which
 * rows get a separator and which are formatted as amounts. The adapter keeps the list reference it
 * was given rather than a copy of it.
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
import com.jr.jingren.data.FeesData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class SettlementBottomAdapter extends BaseAdapter {

    private Context context;
    private List<FeesData> list;
    private LayoutInflater inflater;

    public SettlementBottomAdapter(Context context, List<FeesData> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows list.size() directly, so list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders; rows are read from list by position inside
        // getView instead.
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
            convertView = inflater.inflate(R.layout.item_settlement, null);
            holder = new ViewHolder(convertView);
            // The typeface is set only once, when the row is inflated, because a recycled row
            // keeps it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeesData data = list.get(position);
        holder.nameTv.setText(data.getName());
        // Rows 0, 1, 4 and 7 show the separator view; every other row hides it with GONE, so it
        // takes no space.
        if (position == 0 || position == 1 || position == 4 || position == 7) {
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.views.setVisibility(View.GONE);
        }
        // Rows from index 7 on are money rows: the icon is hidden and the value gets a "¥" prefix
        // and a larger integer part.
        if (position > 6) {
            holder.iconTv.setVisibility(View.GONE);
            // For non-negative values this "¥" text stays, so "8.00" shows as "¥8.00".
            holder.contentTv.setText("¥"+data.getValue());
            if (data.getValue().startsWith("-")) {
                // A negative value such as "-12.50" becomes "- ¥12.50": the minus is swapped for
                // "- ¥", and this text overwrites the "¥-12.50" set just above.
                holder.contentTv.setText(data.getValue().replace("-","- ¥"));
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.colorGreen));
                // The range starts at 3, past the three characters of "- ¥", and ends at the first
                // '.', so for "- ¥12.50" it covers "12".
                ViewUtil.setTextSizeSpan(holder.contentTv, 16, 3, holder.contentTv.getText().toString().indexOf("."), false);
            } else {
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
                // Here the prefix is only "¥", so the range starts at 1; for "¥8.00" it covers
                // just "8".
                ViewUtil.setTextSizeSpan(holder.contentTv, 16, 1, holder.contentTv.getText().toString().indexOf("."), false);
            }
        } else {
            // Rows 0 to 6 show the raw value with the icon, so every recycled view must reset icon
            // visibility and text colour here.
            holder.iconTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(data.getValue());
            holder.contentTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.view)
        View views;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
