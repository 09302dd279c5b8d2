/*
 * Feeds banner images to a ViewPager that can be swiped onward practically without end. Every
 * position maps back onto the banner list by taking it modulo the banner count. Each page is a new
 * ImageView that Glide loads with the banner image. Tapping it opens the banner's app link through
 * WebJavaScriptUtil.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.data.BannerData;
import com.jr.jingren.utils.WebJavaScriptUtil;

import java.util.List;

public class Tab1PagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerData> list ;
    private int size;

    public Tab1PagerAdapter(Context context, List<BannerData> list) {
        this.list = list;
        this.context = context;
        // A null list leaves size at 0, which makes getCount report no pages.
        if (list != null) {
            size = list.size();
        }
    }

    // Practically endless paging; positions wrap around the banner list
    @Override
    public int getCount() {
        return size == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(size==0){
            // With no banners, nothing is added and the container itself stands for the page.
            return container;
        }
        // With 3 banners, position 7 shows banner 7 % 3 = 1.
        final BannerData banner = list.get(position % size);
        ImageView iv = new ImageView(context);
        // Every page view gets the same id, item_view_pager_img.
        iv.setId(R.id.item_view_pager_img);
        Glide.with(context)
                .load(banner.getAd_code())
                .asBitmap()
                .centerCrop()
                .into(iv);
        container.addView(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WebJavaScriptUtil(view.getContext()).AppLinkIntent(banner.getApp_link());
            }
        });

        return iv;
    }
}
