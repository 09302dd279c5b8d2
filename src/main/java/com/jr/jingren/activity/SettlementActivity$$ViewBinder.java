/*
 * Connects SettlementActivity's layout to its fields and click handlers. bind looks up each view
 * by id in the source, stores it in the matching field of the target, and attaches listeners that
 * call the target's handler methods. unbind clears those fields again. Every lookup is required,
 * so bind can only run after the layout containing all these ids has been set.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyListView;

/**
 * The type bound lets one binder serve SettlementActivity and any subclass of it, because it only
 * touches fields and methods declared on SettlementActivity.
 */
public class SettlementActivity$$ViewBinder<T extends SettlementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When an id is missing from source, findRequiredView throws with the description string in its
   * message. castView does the same when the view does not match the field's type. A renamed or
   * removed layout id therefore stops binding at that view instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap on back reaches leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.name_icon, "field 'nameIcon'");
    target.nameIcon = finder.castView(view, R.id.name_icon, "field 'nameIcon'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_icon, "field 'addressIcon'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon'");
    target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.bottom_list_view, "field 'bottomListView'");
    target.bottomListView = finder.castView(view, R.id.bottom_list_view, "field 'bottomListView'");
    view = finder.findRequiredView(source, R.id.add_address_tv, "field 'addAddressTv' and method 'addAddressTvClick'");
    target.addAddressTv = finder.castView(view, R.id.add_address_tv, "field 'addAddressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddressTvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.top_lin, "field 'topLin' and method 'addressClick'");
    target.topLin = finder.castView(view, R.id.top_lin, "field 'topLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'openClick'");
    target.openTv = finder.castView(view, R.id.open_tv, "field 'openTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openClick();
      }
    });
    // ok_tv has a handler but no field, so it is looked up only to attach the listener and is
    // absent from unbind.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Nulls each bound field so the target stops referring to its views. The click listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.nameIcon = null;
    target.nameTv = null;
    target.phoneIcon = null;
    target.phoneTv = null;
    target.addressIcon = null;
    target.addressTv = null;
    target.rightIcon = null;
    target.listView = null;
    target.moneyTv = null;
    target.bottomListView = null;
    target.addAddressTv = null;
    target.topLin = null;
    target.openTv = null;
  }
}
