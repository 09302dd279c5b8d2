/*
 * Lets the user pick images from a scanned list and records the picks in the shared
 * Constants.pictureList. initView reads the limit, builds the grid and starts ScanningUtil with
 * the handler, whose messages append paths to list and refresh the grid. Each tap on a cell
 * toggles its path in the shared list and updates the count in the title. Confirming returns
 * RESULT_OK, and the caller reads the selection from the shared list, not from a result Intent.
 */
package com.jr.jingren.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.ScanningUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.WidthImageView;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    private GridAdapter adapter;
    /**
     * Paths shown in the grid, in arrival order; only the handler adds to it.
     */
    private ArrayList<String> list;
    /**
     * Largest number of pictures that may be selected, taken from the max_size extra, or 8 when
     * that extra is absent.
     */
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        maxSize = getIntent().getIntExtra("max_size", 8);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setTextSize(16);
        allTitleName.setText("选择图片");
        list = new ArrayList<>();
        adapter = new GridAdapter(this);
        gridView.setAdapter(adapter);
        // The count starts from entries already in the shared list, so earlier picks (e.g. 3) show
        // as 添加(3) on entry.
        allTitleRightTv.setText("添加(" + Constants.pictureList.size() + ")");
        ScanningUtil.scanningPicture(this, handler);
    }

    /**
     * Field initializers run before onCreate, so the handler exists when initView passes it to the
     * scanner, and it is tied to the thread that builds the activity. Each message must carry an
     * ArrayList<String> of paths in obj, or the cast fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            list.addAll((ArrayList<String>) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Confirming with nothing selected only shows a toast and keeps the screen open.
        if (Constants.pictureList.size() == 0) {
            ToastUtils.showShort("请选择图片");
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;

        public GridAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(PictureActivity.this);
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

        /**
         * Reuses convertView through the ViewHolder stored as its tag, and applies the font once
         * when a cell is inflated. Alpha and mark are set in both branches because a recycled cell
         * still shows the previous path's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_picture, null);
                holder = new ViewHolder(convertView);
                holder.itemTv.setTypeface(TypefaceUtil.getTypeface(context));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String path = list.get(position);
            Glide.with(context).load(path).asBitmap().centerCrop().into(holder.itemImg);
            if (getIsChoose(path)) {
                holder.itemImg.setAlpha(0.5f);
                holder.itemTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            } else {
                holder.itemImg.setAlpha(1f);
                holder.itemTv.setText("");
            }
            final ViewHolder finalHolder = holder;
            // A new listener is attached on every call so that it captures this position's path,
            // replacing the listener from the cell's earlier use.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIsChoose(path)) {
                        finalHolder.itemTv.setText("");
                        finalHolder.itemImg.setAlpha(1f);
                        Constants.pictureList.remove(path);
                    } else if (Constants.pictureList.size() >= maxSize) {
                        ToastUtils.showShort("最多可选" + maxSize + "张");
                    } else {
                        finalHolder.itemImg.setAlpha(0.5f);
                        finalHolder.itemTv.setText(context.getResources().getString(R.string.choose_ok_icon));
                        Constants.pictureList.add(path);
                    }
                    // Runs after every branch, including a refused pick, so the title always shows
                    // the list's current size.
                    allTitleRightTv.setText("添加(" + Constants.pictureList.size() + ")");
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            WidthImageView itemImg;
            @Bind(R.id.item_tv)
            TextView itemTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Linear scan using equals, so a path counts as chosen if any entry in the shared list matches
     * it.
     */
    public boolean getIsChoose(String path) {
        for (String str : Constants.pictureList) {
            if (str.equals(path))
                return true;
        }
        return false;
    }

}
