/*
 * Fills each field of a cart item holder from its row layout and clears the fields again. For each
 * field, bind runs the same two steps from a fixed list. findRequiredView looks the id up in the
 * source, and castView converts the result to the field's declared type. The quoted field name is
 * passed with each call as the text used when a view cannot be found or cast.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class Tab4ExpandableAdapter$ViewHolder$$ViewBinder<T extends Tab4ExpandableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Twelve views are bound here, including the quantity editor (number_lin, number_edit,
   * reduce_tv, add_tv) and the swipe delete container and its button; the ViewHolder constructor
   * reaches this through ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
    view = finder.findRequiredView(source, R.id.delete_lin, "field 'deleteLin'");
    target.deleteLin = finder.castView(view, R.id.delete_lin, "field 'deleteLin'");
    view = finder.findRequiredView(source, R.id.number_lin, "field 'numberLin'");
    target.numberLin = finder.castView(view, R.id.number_lin, "field 'numberLin'");
    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
    view = finder.findRequiredView(source, R.id.reduce_tv, "field 'reduceTv'");
    target.reduceTv = finder.castView(view, R.id.reduce_tv, "field 'reduceTv'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
  }

  /**
   * Nulls all twelve fields set in bind, so the holder keeps no reference to the row's views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.iconTv = null;
    target.itemImg = null;
    target.nameTv = null;
    target.contentTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.deleteTv = null;
    target.deleteLin = null;
    target.numberLin = null;
    target.numberEdit = null;
    target.reduceTv = null;
    target.addTv = null;
  }
}
