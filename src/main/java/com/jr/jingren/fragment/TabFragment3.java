/*
 * Builds a tab strip and a pager from the discover categories returned by the article API, with a
 * fixed posts tab placed ahead of them. The callback inflates one strip item per entry and creates
 * the matching page at the same index of fragments; only after that does it install the pager
 * adapter, which reads that array. Tapping a strip item scrolls it toward the centre, moves the
 * highlight from lastCatId to its id and switches the pager to its index. The two title icons open
 * the posting and message screens.
 */
package com.jr.jingren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.activity.MessgeActivity;
import com.jr.jingren.activity.PushSaySayActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DiscoverData;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WindowManagerUtil;

import java.util.List;

public class TabFragment3 extends BaseFragment {
    @Bind(R.id.find_icon_tv)
    TextView findIconTv;
    @Bind(R.id.message_icon_tv)
    TextView messageIconTv;
    @Bind(R.id.horizontal_scroll)
    HorizontalScrollView horizontalScroll;
    @Bind(R.id.horizontal_lin)
    LinearLayout horizontalLin;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private Gson gson;
    /**
     * Cat id of the highlighted strip item. Items are found by their id tag with findViewWithTag,
     * which returns the first match, so among duplicate ids only the first item changes.
     */
    private String lastCatId = "";
    private View view;
    /**
     * Index i holds the page for strip item i. The array stays null until the discover call
     * succeeds.
     */
    private Fragment[] fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment3, null, false);
        ButterKnife.bind(this, view);
        initView();
        initDiscoverHttp();
        return view;
    }

    private void initView() {
        WindowManagerUtil.setViewPaddingTop(view.findViewById(R.id.relative_layout), getActivity());
        messageIconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        gson = new Gson();
    }

    private void initDiscoverHttp() {
        ArticleApi.getInstance(getActivity()).getDiscoverNav(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Returns if the fragment is detached or unbind has nulled the views, since
                // everything below changes them.
                if (getActivity() == null || horizontalLin == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    final List<DiscoverData> discovers = GsonUtil.fromJsonList(gson, result, DiscoverData.class);
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    // A local entry with cat id "-1" is inserted at index 0 for the posts page,
                    // which shifts every server entry up by one.
                    DiscoverData data = new DiscoverData();
                    data.setCat_id("-1");
                    data.setCat_name(getResources().getString(R.string.say_say_icon_name));
                    discovers.add(0, data);
                    // Sized after the insertion, so it has one slot per strip item, posts tab
                    // included.
                    fragments = new Fragment[discovers.size()];

                    for (int i = 0; i < discovers.size(); i++) {
                        DiscoverData discover = discovers.get(i);
                        View view = inflater.inflate(R.layout.item_discover, null);
                        TextView tv = (TextView) view.findViewById(R.id.item_name);
                        tv.setText(discover.getCat_name());
                        tv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
                        // The text view carries its index, used to pick the pager page, and the
                        // item view carries its cat id, used by clickTv.
                        tv.setTag(i);
                        view.setTag(discover.getCat_id());
                        // Index 0 starts highlighted and becomes lastCatId, and its page is a
                        // SaySayFragment. Every other entry gets a FindFragment with its cat id as
                        // the "id" argument.
                        if (i == 0) {
                            lastCatId = discover.getCat_id();
                            tv.setTextColor(getResources().getColor(R.color.colorTitle));
                            view.findViewById(R.id.item_view).setVisibility(View.VISIBLE);
                            fragments[i] = new SaySayFragment();
                        } else {
                            FindFragment fragment = new FindFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", discover.getCat_id());
                            fragment.setArguments(bundle);
                            fragments[i] = fragment;
                        }

                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Scroll so the tapped tab ends up centred on screen
                                int left = ((View) v.getParent()).getLeft();
                                // Uses the item view's left edge and the text view's width. For
                                // example, with left 600, width 200 and Constants.width 1080, it
                                // scrolls to 600 + 100 − 540 = 160.
                                horizontalScroll.smoothScrollTo(left + v.getMeasuredWidth() / 2 - Constants.width / 2, 0);
                                int pos = (Integer) v.getTag();
                                clickTv(discovers.get(pos).getCat_id());
                                viewPager.setCurrentItem(pos);
                            }
                        });

                        // Items are added in index order, so the strip position matches the pager
                        // index.
                        horizontalLin.addView(view);
                    }

                    viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
                    // With the limit equal to the page count, every page created stays alive while
                    // the others are shown.
                    viewPager.setOffscreenPageLimit(discovers.size());


                } else {
                    ApiClient.showMessage(getActivity(), result);
                }
            }
        });
    }


    /**
     * A tap on the already highlighted id does nothing. Otherwise the new item gets the title
     * colour and visible indicator, and the old one goes back to black with its indicator hidden.
     */
    private void clickTv(String catId) {
        if (!lastCatId.equals(catId)) {
            View view = horizontalLin.findViewWithTag(catId);
            ((TextView) view.findViewById(R.id.item_name)).setTextColor(getResources().getColor(R.color.colorTitle));
            view.findViewById(R.id.item_view).setVisibility(View.VISIBLE);

            view = horizontalLin.findViewWithTag(lastCatId);
            ((TextView) view.findViewById(R.id.item_name)).setTextColor(getResources().getColor(R.color.colorBlack));
            view.findViewById(R.id.item_view).setVisibility(View.INVISIBLE);

            lastCatId = catId;
        }
    }

    @OnClick(R.id.find_icon_tv)
    public void findClick() {
        startActivity(new Intent(getActivity(), PushSaySayActivity.class));
    }

    @OnClick(R.id.message_icon_tv)
    public void messageClick() {
        startActivity(new Intent(getActivity(), MessgeActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments[pos];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
