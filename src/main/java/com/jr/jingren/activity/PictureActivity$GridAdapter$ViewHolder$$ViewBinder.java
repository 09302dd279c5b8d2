/*
 * Fills a grid cell's ViewHolder from an inflated item layout. It looks up the image view and the
 * text view that shows the selected mark by id and stores both, and unbind drops both references.
 * The holder's constructor runs this for each newly inflated cell.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.view.WidthImageView;

public class PictureActivity$GridAdapter$ViewHolder$$ViewBinder<T extends PictureActivity.GridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
        target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
        view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
        target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    }

    @Override public void unbind(T target) {
        target.itemImg = null;
        target.itemTv = null;
    }
}
