/*
 * Binds the balance row holder's five text views. Each view is looked up by id in the source,
 * cast, and stored in the matching field; unbind sets the same five fields back to null.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class BalanceAdapter$ViewHolder$$ViewBinder<T extends BalanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id and then casts it into the field. The quoted field name
    // is what ButterKnife reports if that id is missing from the row.
    view = finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
    target.monthTv = finder.castView(view, R.id.month_tv, "field 'monthTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the holder's references to the row's views once it is
    // unbound.
    target.monthTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.itemTv = null;
    target.stateTv = null;
  }
}
