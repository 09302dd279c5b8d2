/*
 * Connects RechargeActivity's annotated fields and click methods to its layout through
 * ButterKnife. bind looks up each view id in source through the finder, casts it to the field's
 * type and stores it on target. The back title, the payment-method row and the confirm button also
 * get click listeners that forward to leftClick, zfbClick and okClick. unbind clears the same
 * eight fields so the activity no longer holds its views.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method for
    // that error. The same view is then used both for the field and for its listener.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.moneyEdit = finder.castView(finder.findRequiredView(source, R.id.money_edit, "field 'moneyEdit'"), R.id.money_edit, "field 'moneyEdit'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.zfb_lin, "field 'zfbLin' and method 'zfbClick'");
    target.zfbLin = finder.castView(view, R.id.zfb_lin, "field 'zfbLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zfbClick();
      }
    });
    target.onlineTv = finder.castView(finder.findRequiredView(source, R.id.online_tv, "field 'onlineTv'"), R.id.online_tv, "field 'onlineTv'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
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
    target.iconTv = null;
    target.zfbLin = null;
    target.onlineTv = null;
    target.okTv = null;
  }
}
