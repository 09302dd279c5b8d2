/*
 * Shows a swipeable guide built from image addresses fetched from the server, with one
 * radio-button dot per page that follows the selected page. onCreate binds the views, init records
 * the launch mode and clears the first-run flag, and then initHttp requests the pages. On success
 * the adapter and the dots are built from the same list, so dot i matches page i. The last page
 * carries a button that either just closes this screen or opens login first, depending on the
 * "type" extra. Page changes reach onPageSelected, which checks the matching dot.
 */
package com.jr.jingren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ZoomOutPageTransformer;
import com.jr.jingren.data.Constants;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * 1-体验后直接关闭    其他-体验后进入登录页
     */
    private int type;
    /**
     * Holds 100 dp converted to pixels once in init; it is used as the bottom margin of the last
     * page's button.
     */
    private int dp100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must come before init and initHttp, which both use viewPager and radioGroup;
        // before this call those fields are still null.
        ButterKnife.bind(this);
        init();
        initHttp();
    }

    private void init() {
        dp100 = DensityUtil.dip2px(this, 100);
        type = getIntent().getIntExtra("type", 0);
        // The flag is written as soon as this screen opens, so it is cleared even if the user
        // leaves before reaching the last page.
        SharedPreferencesUtils.setParam(this, "is_first", false);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Registers this activity as the listener so onPageSelected keeps the dots in step with
        // the pager.
        viewPager.setOnPageChangeListener(this);
    }

    private void initHttp() {
        MainApi.getInstance(this).getGuidePages(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Only a success code builds pages; any other code passes result to
                // ApiClient.showMessage and leaves the pager without an adapter.
                if (code == Constants.TYPE_SUCCESS) {
                    // The result is read as a JSON array of strings, each one an image address for
                    // a page; for example, three entries give three pages and three dots.
                    List<String> list = GsonUtil.fromJsonList(new Gson(), result, String.class);
                    viewPager.setAdapter(new MyImgViewPager(WelcomeActivity.this, list));
                    // A limit equal to the page count keeps every created page attached, so
                    // swiping back does not rebuild pages or start their image loads again.
                    viewPager.setOffscreenPageLimit(list.size());
                    for (int i = 0; i < list.size(); i++) {
                        RadioButton bt = new RadioButton(WelcomeActivity.this);
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels, 10 on each side, not converted from dp
                        // like dp100.
                        layoutParams.setMargins(10, 0, 10, 0);
                        bt.setLayoutParams(layoutParams);
                        bt.setButtonDrawable(R.drawable.tab1_banner_radio_selector);
                        radioGroup.addView(bt);
                        // Checking the first dot matches the pager's starting page, index 0.
                        if (i == 0)
                            bt.setChecked(true);
                    }
                } else
                    ApiClient.showMessage(WelcomeActivity.this, result);
            }
        });
    }


    /**
     * Gives one full-screen, center-cropped image page per list entry, and wraps only the last
     * position in a RelativeLayout that adds the action button.
     */
    public class MyImgViewPager extends PagerAdapter {
        Context context;
        List<String> list;

        public MyImgViewPager(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            ImageView img = new ImageView(context);
            img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Glide.with(context).load(list.get(position)).asBitmap().centerCrop().into(img);
            // With three addresses, only position 2 gets the button; earlier positions add the
            // bare ImageView.
            if (position == list.size() - 1) {
                RelativeLayout layout = new RelativeLayout(context);
                layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(img);
                TextView tx = new TextView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Places the button horizontally centered, dp100 pixels above the bottom edge of
                // the page.
                params.bottomMargin = dp100;
                tx.setLayoutParams(params);
                tx.setText("立即体验");
                tx.setTextSize(18);
                tx.setGravity(Gravity.CENTER);
                tx.setTextColor(getResources().getColor(R.color.colorWhite));
                tx.setBackgroundResource(R.drawable.start_shadow);
                tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 1 only closes this screen. Any other value, including the default 0
                        // when the extra is absent, opens LoginActivity and then closes.
                        if (type == 1) {
                            finish();
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
                layout.addView(tx);
                view = layout;
                container.addView(view);
            } else {
                view = img;
                container.addView(view);
            }
            return view;
        }
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // getChildAt returns null for an index with no dot, and the check skips that case.
        RadioButton rd = (RadioButton) radioGroup.getChildAt(i);
        if (rd != null)
            rd.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
