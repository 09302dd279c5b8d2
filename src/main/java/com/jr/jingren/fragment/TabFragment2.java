/*
 * Shows a two-pane category browser: top-level categories on the left, and for the selected one
 * its banner, name and sub-categories in a grid on the right. getCategory fills the shared list
 * from the goods API and selects the first entry. Tapping a left row calls notifyRight, which
 * copies that category's children into rightList for the grid. The fragment reloads when it is
 * shown again after Constants.region has changed. A grid tap opens a further picker if the item
 * has children, otherwise a screen for its id.
 */
package com.jr.jingren.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.ScreenDialogActivity;
import com.jr.jingren.activity.SearchActivity;
import com.jr.jingren.adapter.Tab2LeftAdapter;
import com.jr.jingren.adapter.Tab2RightAdapter;
import com.jr.jingren.data.CategoryData;
import com.jr.jingren.data.Constants;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.view.MyGridView;

import java.util.ArrayList;

public class TabFragment2 extends BaseFragment {

    @Bind(R.id.all_title_search_tv)
    TextView allTitleSearchTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_relative)
    RelativeLayout allTitleRelative;
    @Bind(R.id.tab2_list_view)
    ListView tab2ListView;
    @Bind(R.id.tab2_img)
    ImageView tab2Img;
    @Bind(R.id.tab2_name_tv)
    TextView tab2NameTv;
    @Bind(R.id.tab2_grid_view)
    MyGridView tab2GridView;

    /**
     * The adapters are built over these same list objects, so both lists are refilled in place
     * rather than replaced.
     */
    private ArrayList<CategoryData> list, rightList;

    private Tab2LeftAdapter leftAdapter;
    private Tab2RightAdapter rightAdapter;
    private View view;
    private Gson gson;
    private LoadingDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment2, null, false);
        ButterKnife.bind(this, view);
        init();
        initListener();
        getCategory();

        return view;
    }

    /**
     * Updated only after a successful load, so a changed region or an earlier failed load triggers
     * a reload on the next show.
     */
    private String lastRegion = "";

    /**
     * Only the show case reloads, and only when the region differs from the one the current data
     * was loaded for.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!lastRegion.equals(Constants.region)) {
                getCategory();
            }
        }
    }

    private void init() {
        dialog = new LoadingDialog(getActivity());
        gson = new Gson();
        list = new ArrayList<>();
        rightList = new ArrayList<>();

        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        allTitleSearchTv.setVisibility(View.VISIBLE);
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        allTitleName.setVisibility(View.GONE);

        leftAdapter = new Tab2LeftAdapter(getActivity(), list);
        tab2ListView.setAdapter(leftAdapter);

        rightAdapter = new Tab2RightAdapter(getActivity(), rightList);
        tab2GridView.setAdapter(rightAdapter);
    }

    private void initListener() {
        tab2GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCat_id holds an item's child categories. Items with children pass their whole
                // serialized entry to the picker, while leaf items pass only their id.
                if (rightList.get(position).getCat_id().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", rightList.get(position));
                    startActivity(IntentNextClass(ScreenDialogActivity.class).putExtras(bundle));
                } else {
                    startActivity(IntentNextClass(ScreenActivity.class).putExtra("id", rightList.get(position).getId()));
                }
            }
        });

        tab2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right pane is refilled first, then the left adapter is told which row is now
                // selected.
                notifyRight(position);
                leftAdapter.setLastPosition(position);
            }
        });
    }


    private void getCategory() {
        // Shown here and dismissed at the end of the callback for every result code.
        dialog.show();
        GoodsApi.getInstance(getActivity()).getAllCategories("", new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The tab2Img check skips the update when the reply arrives after onDestroyView
                // has unbound the views.
                if (code == Constants.TYPE_SUCCESS && tab2Img != null) {
                    // Remembers the region the categories were loaded for, so onHiddenChanged can
                    // tell when it changed; a failed load is tried again on the next show.
                    lastRegion = Constants.region;
                    list.clear();
                    list.addAll(GsonUtil.fromJsonList(gson, result, CategoryData.class));
                    // Resets the left selection to row 0 so it matches the right pane that
                    // notifyRight(0) fills.
                    leftAdapter.setLastPosition(0);
                    // Guards notifyRight, which calls list.get and would throw on an empty result;
                    // an empty result clears the right side instead.
                    if (list.size() > 0) {
                        notifyRight(0);
                    } else {
                        rightList.clear();
                        rightAdapter.notifyDataSetChanged();
                        tab2NameTv.setText("");
                        tab2Img.setImageDrawable(null);
                    }
                }
                dialog.dismiss();
            }
        });
    }


    private void notifyRight(int position) {
        // position must be inside list. Callers pass either a tapped row or 0, and pass 0 only
        // after checking that list is not empty.
        CategoryData data = list.get(position);

        // Loads as a Bitmap into a custom target so the view's height can be set from the image's
        // size.
        Glide.with(getActivity())
                .load(data.getBanner())
                .asBitmap()
                .into(new BannerImageTarget(tab2Img));
        tab2NameTv.setText(data.getName());

        // Replaces the grid's contents with the selected category's children.
        rightList.clear();
        rightList.addAll(data.getCat_id());
        rightAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.all_title_search_tv)
    public void searchClick() {
        // Passes the search box's horizontal edges, in pixels relative to its parent, as the
        // "left" and "right" extras.
        startActivity(IntentNextClass(SearchActivity.class).putExtra("left", allTitleSearchTv.getLeft())
        .putExtra("right", allTitleSearchTv.getRight()));
        // Zero enter and exit animations replace the default activity transition.
        getActivity().overridePendingTransition(0,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Glide target that sets the banner's height from the loaded bitmap before handing the bitmap
     * to the normal display path.
     */
    private class BannerImageTarget extends BitmapImageViewTarget {

        public BannerImageTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            fitHeightToBitmap(resource, glideAnimation);
        }

        // Scales the banner's height so the bitmap keeps its aspect ratio at the view's width
        public void fitHeightToBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // 1.0f forces float division. For example, with a view width of 1080 and a 540×200
            // bitmap, ratio is 2.0 and newHeight is 400.
            float ratio = 1.0f * tab2Img.getWidth() / bitmap.getWidth();
            int newHeight = (int) (ratio * bitmap.getHeight());
            // Depends on tab2Img already being laid out: a width of 0 gives a ratio of 0 and a
            // height of 0.
            tab2Img.getLayoutParams().height = newHeight;
            super.onResourceReady(bitmap, glideAnimation);
        }
    }

}
