/*
 * Binds the password screen's views to fields of ModifyPswActivity and wires its two buttons. The
 * title's left text calls leftClick and the ok text calls okClick, each through a debouncing
 * listener that ignores rapid repeat taps. findRequiredView fails when an id is missing from the
 * layout, and its message includes the description string. unbind nulls every bound field but
 * leaves the click listeners on the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class ModifyPswActivity$$ViewBinder<T extends com.jr.jingren.activity.ModifyPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.<View>findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.oldEdit = finder.castView(finder.<View>findRequiredView(source, R.id.old_edit, "field 'oldEdit'"), R.id.old_edit, "field 'oldEdit'");
    target.newEdit = finder.castView(finder.<View>findRequiredView(source, R.id.new_edit, "field 'newEdit'"), R.id.new_edit, "field 'newEdit'");
    target.newEdit2 = finder.castView(finder.<View>findRequiredView(source, R.id.new_edit2, "field 'newEdit2'"), R.id.new_edit2, "field 'newEdit2'");
    // ok_tv is not stored in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.oldEdit = null;
    target.newEdit = null;
    target.newEdit2 = null;
  }
}
