/*
 * Binds the review row's views into the holder: one image view and three text views, each found by
 * id and cast to its field's type. Unbind sets all four fields to null.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class CommentOrderAdapter$ViewHolder$$ViewBinder<T extends CommentOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives the found view the field's declared type, ImageView here and TextView for the
    // other three.
    view = finder.findRequiredView(source, R.id.order_img, "field 'orderImg'");
    target.orderImg = finder.castView(view, R.id.order_img, "field 'orderImg'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_fee_tv, "field 'orderFeeTv'");
    target.orderFeeTv = finder.castView(view, R.id.order_fee_tv, "field 'orderFeeTv'");
    view = finder.findRequiredView(source, R.id.pj_tv, "field 'pjTv'");
    target.pjTv = finder.castView(view, R.id.pj_tv, "field 'pjTv'");
  }

  @Override public void unbind(T target) {
    target.orderImg = null;
    target.orderStatusTv = null;
    target.orderFeeTv = null;
    target.pjTv = null;
  }
}
