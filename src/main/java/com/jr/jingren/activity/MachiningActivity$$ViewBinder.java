/*
 * Binds MachiningActivity's title bar and list view from its layout and sends taps on the left and
 * right title views to leftClick and rightClick. Unbind clears the four bound fields.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class MachiningActivity$$ViewBinder<T extends MachiningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    // The shared view variable is reused for the second clickable view, so its listener is
    // attached right after the cast, before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    // Clicks pass through a debouncing listener, so a quick second tap does not open the page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the bound fields leaves the activity holding no views once it is unbound.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
  }
}
