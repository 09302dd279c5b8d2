/*
 * Shows FindDetailsListData rows, each with an avatar, a nickname and content text. When the
 * item's parent has a nickname or content, the text becomes the item's content, a "，//" separator,
 * then "@" with the parent's nickname and the parent's content. Those last two parts are passed to
 * ViewUtil.appendColor, each with its own colour.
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

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.data.FindDetailsListData;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.CircularImage;

import java.util.List;

public class FindDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FindDetailsListData> list;
    private Context context;

    public FindDetailsAdapter(Context context, List<FindDetailsListData> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_find_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindDetailsListData detailsListData = list.get(position);
        holder.itemName.setText(detailsListData.getNickname());
        // The placeholder shows while the avatar loads, so a recycled row does not keep the
        // previous row's picture.
        Glide.with(context).load(detailsListData.getAvatar()).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(holder.itemImg);
        // The plain text is used only when both the parent content and the parent nickname are
        // empty; if either one is present, the quoted form is built.
        if (TextUtils.isEmpty(detailsListData.getParent().getContent()) && TextUtils.isEmpty(detailsListData.getParent().getNickname())) {
            holder.contentTv.setText(detailsListData.getContent());
        } else {
            holder.contentTv.setText(detailsListData.getContent() + "，//");
            // The range 0 to length+1 covers the "@" and the nickname but not the trailing space:
            // for nickname "Ann" the string "@Ann " has length 5, and the range 0..4 spans "@Ann".
            ViewUtil.appendColor(context, holder.contentTv, "@" + detailsListData.getParent().getNickname() + " ", R.color.colorTitle, 0, detailsListData.getParent().getNickname().length() + 1);
            // Here the range spans the whole parent content.
            ViewUtil.appendColor(context, holder.contentTv, detailsListData.getParent().getContent(), R.color.colorText, 0, detailsListData.getParent().getContent().length());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_img)
        CircularImage itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.content_tv)
        TextView contentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
