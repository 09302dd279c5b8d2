/*
 * Binds RegisterActivity's back title, title text, phone icon, phone field and confirm button
 * through ButterKnife. The back title and the confirm button get debounced click listeners that
 * call leftClick and okClick. unbind sets all five fields back to null.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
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
    target.phoneIconTv = finder.castView(finder.findRequiredView(source, R.id.phone_icon_tv, "field 'phoneIconTv'"), R.id.phone_icon_tv, "field 'phoneIconTv'");
    target.phoneEdit = finder.castView(finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'"), R.id.phone_edit, "field 'phoneEdit'");
    // view is reassigned for the confirm button, so the same variable carries both the field and
    // its listener, as for the back title above.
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
    target.phoneIconTv = null;
    target.phoneEdit = null;
    target.okTv = null;
  }
}
