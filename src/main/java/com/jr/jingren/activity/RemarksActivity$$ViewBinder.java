/*
 * Binds RemarksActivity's title bar views and text field by resource id. It also wires the two
 * title-bar labels to leftClick and rightClick through listeners that drop rapid repeat clicks.
 * unbind clears the same four fields so the activity no longer holds the views. bind must run
 * after the layout is set, because every lookup here is required and fails when its view is
 * absent.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class RemarksActivity$$ViewBinder<T extends RemarksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if this id is missing from the layout or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
  }

  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleRightTv = null;
    target.allTitleName = null;
    target.editText = null;
  }
}
