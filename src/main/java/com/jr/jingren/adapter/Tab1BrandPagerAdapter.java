/*
 * Splits the brand list into ViewPager pages of nine, each page a three-column MyGridView. It
 * builds a new grid and a new Tab1BrandAdapter for every page the pager instantiates, and
 * destroyItem removes that grid again. All pages share the same list and tell their slice apart
 * only by page number.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jr.jingren.data.BrandData;
import com.jr.jingren.view.MyGridView;

import java.util.List;

public class Tab1BrandPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<BrandData> list;
    private Resources res;
    private int size;

    public Tab1BrandPagerAdapter(Context context, List<BrandData> list) {
        this.context = context;
        this.list = list;
        // 23 brands give ceil(23 / 9.0) = 3 pages, and an empty list gives 0.
        size = (int) Math.ceil(list.size() / 9.0);
        this.mInflater = LayoutInflater.from(context);
        res = context.getResources();
    }

    @Override
    public int getCount() {
        return size;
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

        MyGridView gridView = new MyGridView(context);
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(20);
        // Pager positions start at 0, while Tab1BrandAdapter expects a 1-based page, hence
        // position + 1.
        Tab1BrandAdapter adapter = new Tab1BrandAdapter(context, list, position + 1);
        gridView.setAdapter(adapter);

        container.addView(gridView);
        return gridView;
    }
}
