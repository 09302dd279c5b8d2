/*
 * Binds the download dialog's progress bar and two text views into the target's fields, casting
 * each found view, and hooks the cancel view to noClick through a debouncing listener. unbind
 * nulls the three fields so the dialog drops its view references; the click listener stays on the
 * view.
 */
package com.jr.jingren.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails at bind time.
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.size_tv, "field 'sizeTv'");
    target.sizeTv = finder.castView(view, R.id.size_tv, "field 'sizeTv'");
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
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
    target.seekBar = null;
    target.sizeTv = null;
    target.codeTv = null;
  }
}
