/*
 * Binds the icon and name TextViews of a LeftMenuAdapter.ViewHolder to R.id.item_icon and
 * R.id.item_name, failing if either view is missing, and nulls both fields on unbind.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class LeftMenuAdapter$ViewHolder$$ViewBinder<T extends LeftMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
  }

  @Override
  public void unbind(T target) {
    target.itemIcon = null;
    target.itemName = null;
  }
}
