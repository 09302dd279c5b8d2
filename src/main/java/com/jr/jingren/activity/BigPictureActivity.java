/*
 * Shows a swipeable, zoomable gallery of the image URLs passed in the "picture" string list extra,
 * starting at the "index" extra. initView installs a pager adapter over that list, and each page
 * loads its image with Glide under a spinner. onPageSelected keeps the "n / size" counter in step.
 * A finish callback from any page's ZoomImageView closes the screen.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jr.jingren.R;
import com.jr.jingren.view.ZoomImageView;

import java.util.List;

/**
 * 查看大图的界面
 */
public class BigPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ZoomImageView.OnFinishListener {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.index_tv)
    TextView indexTv;
    private List<String> list;
    private int size;
    /**
     * The position is zero-based; the counter shows index + 1.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list = getIntent().getStringArrayListExtra("picture");
        index = getIntent().getIntExtra("index", 0);
        // Without the "picture" extra, no adapter is set, so the pager stays empty and the counter
        // keeps its layout text.
        if (list != null) {
            size = list.size();
            // Example: an index of 2 with five pictures shows "3 / 5".
            indexTv.setText((index + 1) + " / " + size);
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
            viewPager.setAdapter(myPagerAdapter);
            // The current page is set before the listener is attached, so onPageSelected is not
            // called for the starting page. That is why the counter is set by hand above.
            viewPager.setCurrentItem(index);
            viewPager.setOnPageChangeListener(this);
            // The margin puts a gap between neighbouring images while swiping.
            viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.view_pager_dimen));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The pager position is zero-based, so the first page shows "1 / size".
        indexTv.setText((i + 1) + " / " + size);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void FinishListener() {
        finish();
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page wrapper once the pager no longer keeps that position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built in code as a full-size RelativeLayout holding the zoom view and a
            // centred spinner. The spinner is added second, so it draws on top of the image.
            RelativeLayout relativeLayout = new RelativeLayout(BigPictureActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParams);
            final ProgressBar progressBar = new ProgressBar(BigPictureActivity.this);
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ZoomImageView zoomImageView = new ZoomImageView(BigPictureActivity.this);
            zoomImageView.setOnFinishListener(BigPictureActivity.this);
            relativeLayout.addView(zoomImageView, layoutParams);
            relativeLayout.addView(progressBar, progressParams);
            Glide.with(BigPictureActivity.this).load(list.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Returning false leaves error handling to Glide; the spinner stays visible
                    // when a load fails.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Hides the spinner once the image is ready. Returning false still lets Glide
                    // put the drawable into the zoom view.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(zoomImageView);
            container.addView(relativeLayout);
            return relativeLayout;
        }
    }
}
