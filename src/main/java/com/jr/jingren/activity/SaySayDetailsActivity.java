/*
 * Shows one post with its author, text, pictures, like and comment counts, plus a pageable list of
 * comments below it, and lets the user like the post, comment on it or reply to a comment.
 * onCreate starts two independent requests: the post details, which set data and fill the header
 * through init, and page one of the comments, whose callback closes the loading dialog. Paging and
 * pull-to-refresh both go through initHttp, driven by the shared page counter. parent_id is set by
 * tapping a comment and cleared by tapping the comment area, and it decides whether okClick posts
 * a reply or a top-level comment.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.FindDetailsAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.data.FindDetailsListData;
import com.jr.jingren.data.SaySayData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.CircularImage;
import com.jr.jingren.view.MyGridView;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.view.WidthImageView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class SaySayDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.img)
    CircularImage img;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.zan_icon)
    TextView zanIcon;
    @Bind(R.id.zan_tv)
    TextView zanTv;
    @Bind(R.id.zan_lin)
    LinearLayout zanLin;
    @Bind(R.id.pl_icon)
    TextView plIcon;
    @Bind(R.id.pl_tv)
    TextView plTv;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.ok_tv)
    TextView okTv;

    /**
     * Next comment page to request; it starts at 1 and onRefresh resets it there.
     */
    private int page = 1;
    private Gson gson;
    // parent_id: comment being replied to; empty for a new top-level comment
    private String sid, parent_id = "";
    private FindDetailsAdapter adapter;
    private List<FindDetailsListData> list;
    private LoadingDialog dialog;
    private SaySayData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_say_details);
        ButterKnife.bind(this);
        initView();
        initDetailsHttp();
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("评论");
        plIcon.setTypeface(TypefaceUtil.getTypeface(this));
        zanIcon.setTypeface(TypefaceUtil.getTypeface(this));
        // sid must be set before initDetailsHttp and initHttp run, since both send it as the post
        // id; onCreate keeps that order.
        sid = getIntent().getStringExtra("id");
        gson = new Gson();
        list = new ArrayList<>();
        dialog = new LoadingDialog(this);
        // The dialog is shown here and first dismissed by the comments callback in initHttp, not
        // by the details request.
        dialog.show();
        adapter = new FindDetailsAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void initDetailsHttp() {
        ArticleApi.getInstance(this).getShuoshuoInfo(sid, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    // data stays null until this succeeds; okClick checks for that, while init
                    // relies on it being set.
                    data = GsonUtil.fromJSONData(gson, result, SaySayData.class);
                    init();
                } else {
                    ApiClient.showMessage(SaySayDetailsActivity.this, result);
                }
            }
        });
    }

    private void init() {
        nameTv.setText(data.getNickname());
        contentTv.setText(data.getContent());
        Glide.with(this).load(data.getAvatar()).asBitmap().centerCrop().into(img);
        // The grid is hidden when the post has no pictures, so no empty area is left.
        if (data.getPictures().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new GridAdapter(data.getPictures()));
        } else {
            gridView.setVisibility(View.GONE);
        }
        timeTv.setText(data.getAdd_time());
        zanTv.setText("" + data.getZan_num());
        plTv.setText("" + data.getComment_num());
        // A zaned value of "1" shows the liked icon and colour; any other value shows the
        // not-liked icon.
        if (data.getZaned().equals("1")) {
            zanIcon.setTextColor(getResources().getColor(R.color.colorTitle));
            zanIcon.setText(getResources().getString(R.string.zan_ok_icon_name));
        } else {
            zanIcon.setTextColor(getResources().getColor(R.color.colorText));
            zanIcon.setText(getResources().getString(R.string.zan_no_icon_name));
        }
        zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the count and icon are updated locally without reloading the details,
                // for example zan_num 4 becomes 5.
                ArticleApi.getInstance(SaySayDetailsActivity.this).likeShuoshuo(sid, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtils.showShort("点赞成功");
                            data.setZaned("1");
                            data.setZan_num(data.getZan_num() + 1);
                            zanIcon.setTextColor(getResources().getColor(R.color.colorTitle));
                            zanIcon.setText(getResources().getString(R.string.zan_ok_icon_name));
                            zanTv.setText("" + data.getZan_num());
                        } else {
                            ApiClient.showMessage(SaySayDetailsActivity.this, result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; the page number goes back if that request then fails.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into list, the same list the adapter shows, so the comment id
        // and nickname match the tapped row.
        parent_id = list.get(position).getComment_id();
        editText.setText("");
        // The next okClick then posts a reply under this comment until plClick clears parent_id.
        editText.setHint("回复" + list.get(position).getNickname() + "：");
    }

    private void initHttp() {
        // requestPage records the page this request was made for, so the callback clears the list
        // only for a page-one response. For example, a refresh sets page 1 and its reply replaces
        // the list, while a page 3 reply appends.
        final int requestPage = page;
        ArticleApi.getInstance(this).getShuoshuoComments(page, sid, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    if (requestPage == 1) {
                        list.clear();
                    }
                    list.addAll(GsonUtil.fromJsonList(gson, result, FindDetailsListData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(SaySayDetailsActivity.this, result);
                    if (page > 1) page--;
                }
                // Both outcomes close the dialog and end the load-more state, so the list can
                // request again.
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.pl_lin)
    public void plClick() {
        // Clearing parent_id switches the next send back to a top-level comment.
        parent_id = "";
        editText.setText("");
        editText.setHint("发表评论");
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
        } else if (data != null) {
            dialog.show();
            ArticleApi.getInstance(this).commentShuoshuo(sid, parent_id, content, new GetResultCallBack() {
                @Override
                public void getResult(String result, int code) {
                    if (code == Constants.TYPE_SUCCESS) {
                        ToastUtils.showShort("评论成功");
                        editText.setText("");
                        // The shown count is incremented locally, for example 7 becomes 8.
                        // parent_id is left unchanged, so a following send keeps replying to the
                        // same comment.
                        data.setComment_num(data.getComment_num() + 1);
                        plTv.setText("" + data.getComment_num());
                        // Reloading from page 1 replaces the list so that the new comment appears.
                        onRefresh();
                    } else {
                        ApiClient.showMessage(SaySayDetailsActivity.this, result);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Adapter for the post's picture grid: cells show thumbnails, and tapping one opens
     * BigPictureActivity with every full image URL and the tapped index.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * Holds each picture's img_url in the same order as pictures, so a cell's position is also
         * its index here. This field hides the activity's comment list of the same name.
         */
        private ArrayList<String> list = new ArrayList<>();
        private List<SaySayData.SaySayPicturesData> pictures;

        public GridAdapter(List<SaySayData.SaySayPicturesData> pictures) {
            for (SaySayData.SaySayPicturesData picture : pictures) {
                list.add(picture.getImg_url());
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
            // Cells are only ever created as WidthImageView, so a recycled convertView is of that
            // class when it is cast below.
            if (convertView == null) {
                convertView = new WidthImageView(SaySayDetailsActivity.this);
            }
            Glide.with(SaySayDetailsActivity.this).load(pictures.get(position).getThumb_url()
            ).asBitmap().centerCrop().into((WidthImageView) convertView);
            // The listener is replaced on every getView, so a recycled cell opens the picture at
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SaySayDetailsActivity.this, BigPictureActivity.class)
                            .putStringArrayListExtra("picture", list).putExtra("index", position));
                }
            });
            return convertView;
        }
    }
}
