/*
 * Shows a list of articles, each with a cover image, title, description, time, author and like and
 * comment counts, and lets the user like an article from its row. getView inflates item_tab3 once
 * per new row and sets up the image height and icon typefaces then. It fills every field again on
 * each call. A tap on the like area calls ArticleApi.likeArticle; on success the callback changes
 * the same Tab3Data object in memory and calls notifyDataSetChanged, so the row is redrawn with
 * the liked icon and the new count. getCount also keeps the empty-state view in step with the list
 * size.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.Tab3Data;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

import java.util.List;

public class Tab3Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Tab3Data> list;
    /**
     * The empty-state view comes from the caller; the adapter changes it only through
     * ViewUtil.isVisibilityGone.
     */
    private View noContent;

    public Tab3Adapter(Context context, List<Tab3Data> list, View noContent) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.noContent = noContent;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Every call to getCount also passes the row count and noContent to
        // ViewUtil.isVisibilityGone; a null list counts as 0 rows.
        ViewUtil.isVisibilityGone(list == null ? 0 : list.size(), noContent);
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab3, null);
            holder = new ViewHolder(convertView);
            // The cover is half of Constants.width tall, and this is set once per inflated row.
            holder.itemImg.getLayoutParams().height = ( Constants.width / 2 );
            holder.itemPlIcon.setTypeface(TypefaceUtil.getTypeface(context));
            holder.itemZanIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // data is final because the click listener and API callback below capture it.
        final Tab3Data data = list.get(position);
        holder.itemNameTv.setText(data.getTitle());
        holder.itemContent.setText(data.getDescription());
        holder.itemTime.setText(data.getAdd_time());
        holder.fromTv.setText("来自："+data.getAuthor());
        Glide.with(context)
                .load(data.getImg_cover())
                .asBitmap()
                .centerCrop()
                .into(holder.itemImg);
        // Concatenating with "" turns the numeric like count into text for setText.
        holder.itemZanTv.setText(""+data.getZan_num());
        holder.itemPlTv.setText( data.getComment_num());
        // A zaned value of "1" marks an article as already liked; any other value shows the
        // unliked icon and colour. Both branches set the icon and colour, because a recycled row
        // may carry the other state.
        if (data.getZaned().equals("1")) {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.colorTitle));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_ok_icon_name));
        } else {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_no_icon_name));
        }

        // A new listener is set on every bind and captures this row's data, so a recycled row acts
        // on its current article.
        holder.zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an article already marked "1" send no request.
                if(!data.getZaned().equals("1")) {
                    ArticleApi.getInstance(context).likeArticle(data.getId(), new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int status) {
                            // On success the item is changed in place instead of being reloaded:
                            // zaned becomes "1" and the count rises by one, say from 4 to 5.
                            // notifyDataSetChanged then rebinds the rows so the icon and count
                            // update.
                            if (status == Constants.TYPE_SUCCESS) {
                                ToastUtils.showShort("点赞成功");
                                data.setZaned("1");
                                data.setZan_num(data.getZan_num()+1);
                                notifyDataSetChanged();
                            } else {
                                // On failure, ApiClient.showMessage receives the result string,
                                // and the article data stays unchanged.
                                ApiClient.showMessage(context, result);
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_zan_icon)
        TextView itemZanIcon;
        @Bind(R.id.item_zan_tv)
        TextView itemZanTv;
        @Bind(R.id.item_pl_icon)
        TextView itemPlIcon;
        @Bind(R.id.item_pl_tv)
        TextView itemPlTv;
        @Bind(R.id.from_tv)
        TextView fromTv;
        @Bind(R.id.zan_lin)
        LinearLayout zanLin;
        @Bind(R.id.pl_lin)
        LinearLayout plLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
