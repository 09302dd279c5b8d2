/*
 * Binds a group row's views for the cart adapter: bind looks up the required img and name_tv views
 * in the source and assigns them to the holder's fields, and unbind nulls both fields.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class Tab4ExpandableAdapter$GroupViewHolder$$ViewBinder<T extends Tab4ExpandableAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.nameTv = null;
  }
}
