/*
 * Lists FeesData rows, checking the rows that match the chosen content or type and putting a
 * section header above the start of each group. setChooseContent stores the choice and triggers a
 * redraw. getView then recomputes icon and header state for every row from that choice and the
 * previous row's name, reusing inflated views through a tagged ViewHolder.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {

    private List<FeesData> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty strings mean nothing chosen; lastName holds the name of the row above the one being
     * drawn ("" above the first row).
     */
    private String chooseContent="",chooseType="",lastName="";

    public InvoiceAdapter(Context context, List<FeesData> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Either argument may be empty to match nothing; the list is redrawn at once.
     */
    public void setChooseContent(String content,String type){
        chooseContent = content;
        chooseType = type;
        notifyDataSetChanged();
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
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_payment,null);
            holder = new ViewHolder(convertView);
            // The icon font is applied once per inflated view, since recycled views keep it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        FeesData data = list.get(position);
        holder.nameTv.setText(data.getValue());

        // && binds tighter than ||, so a row is checked when its value equals chooseContent or its
        // name equals chooseType. Both tests can be true for different rows at the same time.
        if (!TextUtils.isEmpty(chooseContent)&&chooseContent.equals(data.getValue())||!TextUtils.isEmpty(chooseType)&&chooseType.equals(data.getName())){
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }else{
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        // Headers follow group boundaries. A nameless first row gets the content header, and a
        // named row that is first or follows a nameless row gets the type header. Example: names
        // ["", "", "x", "y"] put the content header on row 0 and the type header on row 2.
        lastName = position > 0 ? list.get(position - 1).getName() : "";
        if (TextUtils.isEmpty(data.getName())&&position==0){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("发票内容");
        }else if (!TextUtils.isEmpty(data.getName())&&TextUtils.isEmpty(lastName)){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("发票类型");
        }else{
            holder.typeTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.type_tv)
        TextView typeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
