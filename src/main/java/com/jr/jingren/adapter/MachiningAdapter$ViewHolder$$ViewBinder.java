/*
 * Binds the seven fields of a MachiningAdapter.ViewHolder to required views in the item layout,
 * casting each view to its field's type, and nulls them all on unbind. The img field is the only
 * one whose name differs from its id, R.id.item_img.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class MachiningAdapter$ViewHolder$$ViewBinder<T extends MachiningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.des_tv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.des_tv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    // The third argument only labels the field in the error thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.item_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.jgf_tv, "field 'jgfTv'");
    target.jgfTv = finder.castView(view, R.id.jgf_tv, "field 'jgfTv'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.desTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.img = null;
    target.iconTv = null;
    target.jgfTv = null;
  }
}
