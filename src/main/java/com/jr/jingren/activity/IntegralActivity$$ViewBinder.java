/*
 * Connects IntegralActivity's views to its fields and click handlers through ButterKnife's Finder.
 * Each view is looked up by id in the source and cast into the target field. The clickable views
 * get debounced listeners that call the activity's leftClick, rightClick and okClick. unbind
 * clears the five view fields so the activity stops holding the layout's views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class IntegralActivity$$ViewBinder<T extends com.jr.jingren.activity.IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and uses the description
    // string in its error. The same view object is then reused both for the cast and for attaching
    // the listener.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    // The confirm button only gets a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.moneyTv = null;
    target.editText = null;
  }
}
