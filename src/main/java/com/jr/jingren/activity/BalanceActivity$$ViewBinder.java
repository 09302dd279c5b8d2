/*
 * Binds BalanceActivity's title views, balance text, ledger list and refresh layout to its fields.
 * It routes four clicks: back, the right title, recharge and withdraw go to leftClick, rightClick,
 * rechargeClick and withdrawalsClick. The recharge and withdraw buttons are found only for their
 * listeners and kept in no field, so unbind clears just the six stored views.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title bar, the balance, the ledger list with its refresh layout, and the recharge and
 * withdraw buttons.
 */
public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    // The right title view is stored and is also clickable, so one lookup serves both the field
    // and the listener.
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rightClick();
      }
    });
    // moneyTv, listView and swipeRefresh get no click handler; they are only cast and stored.
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // A missing recharge or withdraw view makes binding throw, because both are looked up as
    // required.
    view = finder.findRequiredView(source, R.id.recharge_tv, "method 'rechargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rechargeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawals_tv, "method 'withdrawalsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.withdrawalsClick();
      }
    });
  }

  /**
   * Nulls the six fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.moneyTv = null;
    target.listView = null;
    target.swipeRefresh = null;
  }
}
