/*
 * Binds the version-notice dialog's name and content text views into the target's fields. It
 * connects the confirm and cancel views to okClick and noClick through debouncing listeners.
 * unbind clears only the two field references and leaves the click listeners in place.
 */
package com.jr.jingren.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class VersionDialog$$ViewBinder<T extends VersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    // Every lookup is required, so the layout must contain all four ids or bind fails.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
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
    target.nameTv = null;
    target.contentTv = null;
  }
}
