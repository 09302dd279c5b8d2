/*
 * Copies the six views of an order-goods row into an OrderDetailsAdapter.ViewHolder, and clears
 * them again on unbind. bind looks up each id in the source through the finder and casts the view
 * to the field's type. The lookup fails when an id is absent. unbind sets the same six fields to
 * null.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class OrderDetailsAdapter$ViewHolder$$ViewBinder<T extends OrderDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes to the finder so that a view that cannot be found is reported by
    // its field.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.des_tv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.des_tv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.laijia_tv, "field 'laijiaTv'");
    target.laijiaTv = finder.castView(view, R.id.laijia_tv, "field 'laijiaTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.desTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.img = null;
    target.laijiaTv = null;
  }
}
