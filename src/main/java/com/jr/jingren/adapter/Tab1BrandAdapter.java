/*
 * Fills one page of a brand grid with up to nine image cells, taken from a shared brand list by
 * page number. The constructor works out how many cells this page holds, and getView maps each
 * cell back into the full list. Each cell loads its brand image with Glide and opens the brand's
 * app link through WebJavaScriptUtil when tapped.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jr.jingren.data.BrandData;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.WebJavaScriptUtil;

import java.util.List;

public class Tab1BrandAdapter extends BaseAdapter {

    private Context context;
    private List<BrandData> list;
    private int page;
    private int size;
    private LayoutInflater inflater;

    // page is the 1-based page number; each page shows up to nine brands
    public Tab1BrandAdapter(Context context, List<BrandData> list, int page) {
        this.list = list;
        this.context = context;
        this.page = page;
        // With 20 brands, pages 1 and 2 get 9 cells; page 3 fails 27 <= 20, so it gets 20 % 9 = 2
        // cells.
        if (page * 9 <= list.size()) {
            size = 9;
        } else {
            size = list.size() % 9;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return size;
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
        if (null == convertView) {
            convertView = new ImageView(context);
            // A cell is as tall as a sixth of Constants.width, whatever the column width.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Constants.width / 6);
            convertView.setLayoutParams(layoutParams);
        }
        // The offset (page - 1) * 9 maps the cell into the whole list; page 3, position 1 reads
        // index 19.
        final BrandData brand = list.get((page - 1) * 9 + position);
        Glide.with(context)
                .load(brand.getAd_code())
                .asBitmap()
                .centerCrop()
                .into((ImageView) convertView);
        // The listener is replaced on every bind, so a recycled cell opens its current brand's
        // link.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WebJavaScriptUtil(view.getContext()).AppLinkIntent(brand.getApp_link());
            }
        });
        return convertView;
    }
}
