/*
 * Wires the share dialog's three clickable views to its handler methods. bind looks up each
 * required view by id in the source and sets a debouncing click listener that calls wxClick,
 * friendClick or noClick on the target. No fields are bound, so unbind has nothing to clear.
 */
package com.jr.jingren.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class ShareWXDialog$$ViewBinder<T extends ShareWXDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the string names the member in
    // that error.
    view = finder.findRequiredView(source, R.id.wx_lin, "method 'wxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.friend_lin, "method 'friendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_tv, "method 'noClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
