/*
 * Binds the type, icon and name TextViews of an InvoiceAdapter.ViewHolder to R.id.type_tv,
 * R.id.icon_tv and R.id.name_tv, each required, and nulls all three on unbind. The quoted field
 * text names the field in the error thrown when a view is missing.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class InvoiceAdapter$ViewHolder$$ViewBinder<T extends InvoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  @Override
  public void unbind(T target) {
    target.typeTv = null;
    target.iconTv = null;
    target.nameTv = null;
  }
}
