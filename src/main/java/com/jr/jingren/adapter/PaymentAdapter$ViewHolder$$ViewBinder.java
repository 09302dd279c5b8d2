/*
 * Fills the four text views of a PaymentAdapter.ViewHolder from a payment row, and unbind sets
 * them to null again. Each lookup fails when its id is absent from the source, and the view found
 * is cast to the field's type.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class PaymentAdapter$ViewHolder$$ViewBinder<T extends PaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    // name_tv is also an id in the order-goods row. The lookup searches only the source it is
    // given, so each row gets its own view.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
  }

  @Override public void unbind(T target) {
    target.typeTv = null;
    target.iconTv = null;
    target.nameTv = null;
    target.descTv = null;
  }
}
