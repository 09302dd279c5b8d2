/*
 * Wires the payment result screen's four TextView fields to views looked up by id, and hooks the
 * back-arrow view to the activity's leftClick handler. unbind clears the same fields afterwards.
 */
package com.jr.jingren.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description if the id is absent, so
    // the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap on the
    // back arrow does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    target.desTv = finder.castView(finder.findRequiredView(source, R.id.des_tv, "field 'desTv'"), R.id.des_tv, "field 'desTv'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.iconTv = null;
    target.desTv = null;
  }
}
