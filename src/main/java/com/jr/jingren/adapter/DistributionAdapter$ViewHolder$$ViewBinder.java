/*
 * Finds the four text views of a shipping option row by id and stores them on the holder.
 * findRequiredView fails the bind when an id is missing from the layout. unbind sets the same four
 * fields back to null, so the holder no longer refers to the row's views.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class DistributionAdapter$ViewHolder$$ViewBinder<T extends DistributionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
  }

  /**
   * Drops every reference that bind assigned.
   */
  @Override public void unbind(T target) {
    target.iconTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.descTv = null;
  }
}
