/*
 * Copies the six views of a red-packet row into a RedPacketsAdapter.ViewHolder, and unbind sets
 * them to null again. Every id must be present in the source or the lookup fails. Five views are
 * cast to their field's type, and red_view is assigned as a plain View.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class RedPacketsAdapter$ViewHolder$$ViewBinder<T extends RedPacketsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_view, "field 'redView'");
    // No castView is needed here, because the field is declared as View, which findRequiredView
    // already returns.
    target.redView = view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.used_tv, "field 'usedTv'");
    target.usedTv = finder.castView(view, R.id.used_tv, "field 'usedTv'");
  }

  @Override public void unbind(T target) {
    target.redView = null;
    target.moneyTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.usedTv = null;
  }
}
