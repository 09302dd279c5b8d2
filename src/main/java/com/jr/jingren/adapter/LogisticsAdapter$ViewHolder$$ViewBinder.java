/*
 * Binds the marker ImageView and the content and time TextViews of a LogisticsAdapter.ViewHolder
 * to their required layout ids, failing when one is missing. Unbind clears all three fields so the
 * holder stops referencing the views.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    target.itemImg = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
