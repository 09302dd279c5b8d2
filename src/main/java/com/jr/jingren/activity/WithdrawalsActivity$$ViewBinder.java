/*
 * Wires WithdrawalsActivity to its layout. bind finds each required view by id, throwing if any is
 * missing, and stores five of them in the target's fields. It also attaches click handlers that
 * call leftClick and okClick. The ok view only gets a listener and is not kept in a field. unbind
 * sets the five fields back to null but leaves the click listeners on the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener ignores a click that follows another handled click within the same
    // frame, so a fast double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.money_edit, "field 'moneyEdit'");
    target.moneyEdit = finder.castView(view, R.id.money_edit, "field 'moneyEdit'");
    view = finder.findRequiredView(source, R.id.bz_edit, "field 'bzEdit'");
    target.bzEdit = finder.castView(view, R.id.bz_edit, "field 'bzEdit'");
    // The description names only the method, because this view is used for its click and is not
    // stored in any field.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.okClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.moneyTv = null;
    target.moneyEdit = null;
    target.bzEdit = null;
  }
}
