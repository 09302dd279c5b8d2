/*
 * Finds the avatar, name and content views of a row by id and stores them on the holder.
 * findRequiredView fails the bind if one of them is missing, and unbind nulls the three fields
 * again.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class FindDetailsAdapter$ViewHolder$$ViewBinder<T extends FindDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemName = null;
    target.contentTv = null;
  }
}
