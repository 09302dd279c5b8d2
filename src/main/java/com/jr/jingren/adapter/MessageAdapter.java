/*
 * Renders a list of MessageData notifications as item_message rows and opens the related article
 * or post when a row is tapped. getView inflates a row once, wraps it in a ButterKnife-bound
 * ViewHolder stored as the view's tag, and reads the holder back from the tag when the row is
 * recycled. Every bind resets each child's text and visibility, because a recycled row still shows
 * the previous item's state.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.activity.SaySayDetailsActivity;
import com.jr.jingren.data.MessageData;
import com.jr.jingren.view.CircularImage;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List<MessageData> list;
    private Context context;
    private LayoutInflater inflater;

    public MessageAdapter(Context context, List<MessageData> list) {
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
        // getItem and getItemId return placeholders; rows are built straight from list by
        // position.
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
            convertView = inflater.inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageData data = list.get(position);
        Glide.with(context)
                .load(data.getAvatar())
                .asBitmap()
                .centerCrop()
                .into(holder.itemImg);
        holder.itemName.setText(data.getNickname());
        // A "zan" message shows the fixed liked-me label and hides the content text; any other
        // type clears that label and shows the message content. Both branches set visibility
        // because the row may be recycled from the other case.
        if (data.getType().equals("zan")) {
            holder.zanTv.setText("赞了我");
            holder.itemContent.setVisibility(View.GONE);
        } else {
            holder.zanTv.setText("");
            holder.itemContent.setVisibility(View.VISIBLE);
            holder.itemContent.setText(data.getContent());
        }

        // TextUtils.isEmpty covers both null and empty, and either one hides the image view, so a
        // recycled row does not keep the previous item's picture visible.
        if (TextUtils.isEmpty(data.getThumb_img())) {
            holder.contentImg.setVisibility(View.GONE);
        } else {
            holder.contentImg.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.getThumb_img())
                    .asBitmap()
                    .centerCrop()
                    .into(holder.contentImg);
        }
        holder.contentTv.setText(data.getEntity_title());
        holder.timeTv.setText(data.getAdd_time());

        // A fresh listener is set on every bind so it captures this position's data. Module
        // "article" opens FindDetailsActivity and any other module opens SaySayDetailsActivity,
        // both with the entity id under the "id" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getModule().equals("article")) {
                    context.startActivity(new Intent(context, FindDetailsActivity.class)
                            .putExtra("id", data.getEntity_id()));
                } else {
                    context.startActivity(new Intent(context, SaySayDetailsActivity.class)
                            .putExtra("id", data.getEntity_id()));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        CircularImage itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.zan_tv)
        TextView zanTv;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.content_img)
        ImageView contentImg;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
