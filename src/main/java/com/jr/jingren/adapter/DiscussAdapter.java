/*
 * Binds comment rows: each row shows the commenter's name, text, time, rating, avatar, an optional
 * reply line and an optional grid of picture thumbnails. getView reuses recycled rows through a
 * holder kept in the row's tag. For rows with pictures it builds a fresh inner grid adapter, whose
 * cells open BigPictureActivity. The list is held by reference, so the count and rows follow the
 * caller's list at each refresh.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.BigPictureActivity;
import com.jr.jingren.data.DiscussData;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.PingJiaView;
import com.jr.jingren.view.WidthImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */
public class DiscussAdapter extends BaseAdapter {

    /**
     * Also used by the inner grid adapter to load thumbnails and to start the picture activity.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<DiscussData.CommentsData> list;
    /**
     * Passed to ViewUtil with the list size on every count query; the adapter never inflates or
     * attaches it itself.
     */
    private View noContent;

    public DiscussAdapter(Context context, List<DiscussData.CommentsData> list, View noContent) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.noContent = noContent;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Runs on each getCount call, so the empty-state view is updated whenever the list view
        // asks for the count, e.g. after notifyDataSetChanged.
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
        DiscussItemHolder holder;
        // Child views are inflated and looked up only for a new row; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new DiscussItemHolder();
            convertView = inflater.inflate(R.layout.item_discuss, null);
            holder.avatarImg = (ImageView) convertView.findViewById(R.id.item_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_name);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_content);
            holder.timeTv = (TextView) convertView.findViewById(R.id.item_time);
            holder.desTv = (TextView) convertView.findViewById(R.id.item_des);
            holder.pictureGrid = (GridView) convertView.findViewById(R.id.item_grid_view);
            holder.ratingView = (PingJiaView) convertView.findViewById(R.id.ping_jia);
            convertView.setTag(holder);
        } else {
            holder = (DiscussItemHolder) convertView.getTag();
        }
        DiscussData.CommentsData data = list.get(position);
        holder.nameTv.setText(data.getUsername());
        holder.contentTv.setText(data.getContent());
        holder.timeTv.setText(data.getAdd_time());
        holder.ratingView.setScore(5, data.getRank());
        // Both branches set visibility because a recycled row may still show the reply line of an
        // earlier comment.
        if (!TextUtils.isEmpty(data.getRe_content())) {
            holder.desTv.setVisibility(View.VISIBLE);
            holder.desTv.setText(data.getRe_username() + "回复：" + data.getRe_content());
        } else {
            holder.desTv.setVisibility(View.GONE);
        }
        Glide.with(context).load(data.getAvatar()).asBitmap().centerCrop().into(holder.avatarImg);
        // A new GridAdapter is set on every bind, and the else branch hides a grid that a recycled
        // row may still show.
        if (data.getPictures().size() > 0) {
            holder.pictureGrid.setVisibility(View.VISIBLE);
            holder.pictureGrid.setAdapter(new GridAdapter(data.getPictures()));
        } else {
            holder.pictureGrid.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Shows thumbnails of one comment's pictures; a tap passes the full-size URL list and the
     * tapped position.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * Full image URLs in the same order as pictures, so index i here matches grid position i.
         */
        private ArrayList<String> picList = new ArrayList<>();
        private List<DiscussData.PicturesData> pictures;

        public GridAdapter(List<DiscussData.PicturesData> pictures) {
            for (DiscussData.PicturesData data : pictures) {
                picList.add(data.getImg_url());
            }
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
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
            // The cast below holds because this adapter only ever creates WidthImageView cells.
            if (convertView == null) {
                convertView = new WidthImageView(context);
            }
            Glide.with(context).load(pictures.get(position).getThumb_url()).asBitmap().centerCrop().into((WidthImageView) convertView);
            // The listener is replaced on each bind so its captured position matches the current
            // cell.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third thumbnail sends index 2 together with every
                    // img_url of that comment.
                    context.startActivity(new Intent(context, BigPictureActivity.class).putStringArrayListExtra("picture", picList).putExtra("index", position));
                }
            });
            return convertView;
        }
    }

    private class DiscussItemHolder {
        ImageView avatarImg;
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        TextView desTv;
        GridView pictureGrid;
        PingJiaView ratingView;
    }

}
