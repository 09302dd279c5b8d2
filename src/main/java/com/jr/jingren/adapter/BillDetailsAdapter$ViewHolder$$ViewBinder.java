/*
 * Finds the bill row's three required text views by id and casts each into the holder. Unbind
 * clears the same three fields.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class BillDetailsAdapter$ViewHolder$$ViewBinder<T extends BillDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted name identifies the field in the error ButterKnife raises when the id is absent.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.moneyTv = null;
    target.itemTv = null;
  }
}
