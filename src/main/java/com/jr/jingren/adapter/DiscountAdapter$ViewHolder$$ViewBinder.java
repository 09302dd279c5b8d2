/*
 * Binds the discount row's four required text views (icon, name, content and time) by id into the
 * holder with casts. Unbind sets them back to null.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon view is bound like the others; the adapter sets its typeface after binding.
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.iconTv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
