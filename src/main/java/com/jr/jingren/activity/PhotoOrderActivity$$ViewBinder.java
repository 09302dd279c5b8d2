/*
 * Binds PhotoOrderActivity's views to its fields and click handlers, using ButterKnife's finder to
 * look up each id in the source and cast it to the field type. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the target's method, so quick repeated taps on, for
 * example, ok_tv call okClick only once. ok_tv is bound only for its handler, which is why unbind,
 * which nulls the fields that bind set, has no entry for it.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PhotoOrderActivity$$ViewBinder<T extends PhotoOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    // content_edit, add_lin and add_relative are plain field bindings without listeners; the
    // activity fills add_lin with image views itself.
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.add_lin, "field 'addLin'");
    target.addLin = finder.castView(view, R.id.add_lin, "field 'addLin'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'addClick'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_relative, "field 'addRelative'");
    target.addRelative = finder.castView(view, R.id.add_relative, "field 'addRelative'");
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
  }

  /**
   * Clears the seven fields that bind assigned; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.contentEdit = null;
    target.addLin = null;
    target.addTv = null;
    target.addRelative = null;
  }
}
