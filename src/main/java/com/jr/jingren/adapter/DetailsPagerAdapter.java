/*
 * Shows detail pictures in a pager that seems endless: it reports Integer.MAX_VALUE pages and maps
 * each page to a picture by position modulo the list size. Each page is a WidthImageView loaded by
 * Glide. Tapping a page opens BigPictureActivity with every picture URL and the tapped index. The
 * URL list is built once, while count and pages read picturesList live.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.BigPictureActivity;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.view.WidthImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailsPagerAdapter extends PagerAdapter {

    private List<DetailData.PicturesData> picturesList;
    /**
     * Picture URLs in the same order as picturesList, built in the constructor and passed whole to
     * the big-picture screen.
     */
    private ArrayList<String> bigList;
    private Context context;

    public DetailsPagerAdapter(Context context, List<DetailData.PicturesData> picturesList) {
        this.picturesList = picturesList;
        this.context = context;
        bigList = new ArrayList<>();
        for (int i = 0; i < picturesList.size(); i++) {
            bigList.add(picturesList.get(i).getImg_url());
        }
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages; otherwise the very large count lets the user keep
        // swiping. With 3 pictures, page 7 shows picture 7 % 3 = 1.
        return picturesList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so a view matches its page only by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // This check keeps the modulo below from dividing by zero when the list is empty.
        if (!(picturesList.size() == 0)) {
            final WidthImageView imageView = new WidthImageView(context);
            imageView.setId(R.id.item_view_pager_img);
            Glide.with(context)
                    .load(picturesList.get(position % picturesList.size()).getImg_url())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.icon_default_photo)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BigPictureActivity.class)
                            .putStringArrayListExtra("picture", bigList)
                            .putExtra("index", position % picturesList.size()));
                }
            });
            container.addView(imageView);
            return imageView;
        }
        return container;
    }

}
