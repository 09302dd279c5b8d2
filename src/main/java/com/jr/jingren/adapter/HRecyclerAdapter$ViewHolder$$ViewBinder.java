/*
 * Binds itemName of an HRecyclerAdapter.ViewHolder to the required R.id.item_name TextView,
 * throwing if the layout lacks it, and sets the field back to null on unbind.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class HRecyclerAdapter$ViewHolder$$ViewBinder<T extends HRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
  }

  @Override
  public void unbind(T target) {
    target.itemName = null;
  }
}
