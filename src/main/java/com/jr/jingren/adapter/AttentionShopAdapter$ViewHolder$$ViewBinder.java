/*
 * Binds AttentionShopAdapter.ViewHolder to one item_attention_shop row. bind finds the icon,
 * image, name and count views by id, throwing if any is missing, and casts each into its field.
 * The item_number view goes into the numberTv field. unbind clears all four fields to null.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class AttentionShopAdapter$ViewHolder$$ViewBinder<T extends AttentionShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.item_number, "field 'numberTv'");
  }

  @Override public void unbind(T target) {
    target.iconTv = null;
    target.itemImg = null;
    target.itemName = null;
    target.numberTv = null;
  }
}
