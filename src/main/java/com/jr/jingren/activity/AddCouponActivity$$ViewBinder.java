/*
 * Wires AddCouponActivity's views and clicks. bind looks up each required view in the source,
 * stores it in the activity's field, and routes the back and confirm clicks to leftClick and
 * okClick. unbind clears the stored fields afterwards.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title bar, the coupon number box and the confirm button.
 */
public class AddCouponActivity$$ViewBinder<T extends AddCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both a field and a click target, so it is found once and reused for the
    // cast and the listener. The description string names both uses for ButterKnife's missing-view
    // error.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    // Debouncing keeps a fast double tap from sending the number twice.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.okClick();
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the confirm button was never kept in a field.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.editText = null;
  }
}
