/*
 * Shows a list of SaySayData posts, one row each, with avatar, name, text, an optional picture
 * grid, time, and like and comment counts. getCount reports the list size to ViewUtil alongside
 * the empty-state view. Tapping the like area sends ArticleApi.likeShuoshuo; on success it updates
 * that same data object and calls notifyDataSetChanged so the row redraws. Tapping a row opens
 * SaySayDetailsActivity with the post id, and tapping a grid picture opens BigPictureActivity with
 * every picture URL and the tapped index.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.activity.BigPictureActivity;
import com.jr.jingren.activity.SaySayDetailsActivity;
import com.jr.jingren.data.SaySayData;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.CircularImage;
import com.jr.jingren.view.MyGridView;
import com.jr.jingren.view.WidthImageView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class SaySayAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so entries added or changed by the caller show up after
     * notifyDataSetChanged.
     */
    private List<SaySayData> list;
    private View noContent;

    public SaySayAdapter(Context context, List<SaySayData> list, View noContent) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.noContent = noContent;
    }

    @Override
    public int getCount() {
        // The check runs whenever the list view re-reads the count, for example after
        // notifyDataSetChanged, so the empty-state view follows the current size.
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
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated only when none is offered, and its holder
        // travels in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_say_say, null);
            viewHolder = new ViewHolder(convertView);
            // The icon typeface is set once at creation because it stays on the TextViews when the
            // row is reused.
            viewHolder.itemPlIcon.setTypeface(TypefaceUtil.getTypeface(context));
            viewHolder.itemZanIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bound field is rewritten below because a recycled row still shows the previous
        // post's values.
        final SaySayData saySayData = list.get(position);
        viewHolder.itemName.setText(saySayData.getNickname());
        viewHolder.itemContent.setText(saySayData.getContent());
        Glide.with(context)
                .load(saySayData.getAvatar())
                .asBitmap()
                .centerCrop()
                .into(viewHolder.itemImg);
        // getPictures() must not be null. An empty list hides the grid with GONE, and a non-empty
        // one gets a fresh GridAdapter on each bind.
        if (saySayData.getPictures().size() > 0) {
            viewHolder.itemGridView.setVisibility(View.VISIBLE);
            GridAdapter adapter = new GridAdapter(saySayData.getPictures());
            viewHolder.itemGridView.setAdapter(adapter);
            viewHolder.itemGridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int action) {
                    return false;
                }
            });
        }else {
            viewHolder.itemGridView.setVisibility(View.GONE);
        }
        viewHolder.itemTime.setText(saySayData.getAdd_time());
        // Appending "" turns the number into text; setText with a bare int would be read as a
        // string resource id.
        viewHolder.itemZanTv.setText(saySayData.getZan_num()+"");
        viewHolder.itemPlTv.setText(saySayData.getComment_num() + "");

        // zaned must be non-null. Only "1" shows the liked icon and colour; any other value shows
        // the unliked ones.
        if (saySayData.getZaned().equals("1")) {
            viewHolder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.colorTitle));
            viewHolder.itemZanIcon.setText(context.getResources().getString(R.string.zan_ok_icon_name));
        }else {
            viewHolder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.colorText));
            viewHolder.itemZanIcon.setText(context.getResources().getString(R.string.zan_no_icon_name));
        }

        // The listener is replaced on every bind so that it captures this position's saySayData
        // rather than the post the recycled view last showed.
        viewHolder.zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                ArticleApi.getInstance(context).likeShuoshuo(saySayData.getId(), new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int status) {
                        // On success the post is marked liked and its count is raised in place,
                        // for example from 7 to 8, and the refresh redraws the row. On any other
                        // status the server result is shown via ApiClient.
                        if (status == Constants.TYPE_SUCCESS) {
                            ToastUtils.showShort("点赞成功");
                            saySayData.setZaned("1");
                            saySayData.setZan_num(saySayData.getZan_num() + 1);
                            notifyDataSetChanged();
                        }else {
                            ApiClient.showMessage(context, result);
                        }
                    }
                });
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the post id under the "id" extra.
                context.startActivity(new Intent(context, SaySayDetailsActivity.class)
                        .putExtra("id", saySayData.getId()));
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        CircularImage itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_grid_view)
        MyGridView itemGridView;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_zan_icon)
        TextView itemZanIcon;
        @Bind(R.id.item_zan_tv)
        TextView itemZanTv;
        @Bind(R.id.zan_lin)
        LinearLayout zanLin;
        @Bind(R.id.item_pl_icon)
        TextView itemPlIcon;
        @Bind(R.id.item_pl_tv)
        TextView itemPlTv;
        @Bind(R.id.pl_lin)
        LinearLayout plLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds picList of full image URLs once in the constructor for the big-picture screen, while
     * each grid cell loads the smaller thumb URL.
     */
    private class GridAdapter extends BaseAdapter {
        private List<SaySayData.SaySayPicturesData> pictures;
        private ArrayList<String> picList;

        public GridAdapter(List<SaySayData.SaySayPicturesData> pictures) {
            picList = new ArrayList<>();
            for (SaySayData.SaySayPicturesData picture : pictures
                    ) {
                picList.add(picture.getImg_url());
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
            if (convertView == null) {
                // Cells are WidthImageView instances created in code, so no holder or layout
                // inflation is needed; a recycled cell is simply reloaded.
                convertView = new WidthImageView(context);
            }
            Glide.with(context)
                    .load(pictures.get(position).getThumb_url())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.icon_default_photo)
                    .into((WidthImageView) convertView);
            // position is final so the click can pass it along. Tapping the third picture sends
            // index 2 together with the whole picList.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BigPictureActivity.class)
                            .putStringArrayListExtra("picture", picList)
                            .putExtra("index", position));
                }
            });
            return convertView;
        }
    }
}
