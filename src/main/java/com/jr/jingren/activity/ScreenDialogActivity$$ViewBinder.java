/*
 * Attaches ScreenDialogActivity's annotated views through ButterKnife. Each required id is found
 * in the source, cast and stored in its field, and the back view also gets a click listener that
 * calls leftClick. unbind clears the five fields. bind must follow setContentView, since a missing
 * id makes the lookup fail.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class ScreenDialogActivity$$ViewBinder<T extends ScreenDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The debouncing listener ignores a quick second tap, so one double tap does not call
    // leftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.expandable_list_view, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandable_list_view, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.screen_dialog_img, "field 'screenDialogImg'");
    target.screenDialogImg = finder.castView(view, R.id.screen_dialog_img, "field 'screenDialogImg'");
    view = finder.findRequiredView(source, R.id.screen_dialog_name, "field 'screenDialogName'");
    target.screenDialogName = finder.castView(view, R.id.screen_dialog_name, "field 'screenDialogName'");
  }

  /**
   * Only fields are cleared; the back view's listener set in bind remains.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.expandableListView = null;
    target.screenDialogImg = null;
    target.screenDialogName = null;
  }
}
