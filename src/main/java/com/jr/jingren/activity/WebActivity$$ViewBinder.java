/*
 * Wires WebActivity's views for ButterKnife. bind finds each required view by id in source and
 * casts it into target's field, and the back and close buttons also get DebouncingOnClickListeners
 * that call leftClick and leftCloseClick. unbind clears the five fields and leaves the listeners
 * attached.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class WebActivity$$ViewBinder<T extends com.jr.jingren.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout missing any of these ids makes findRequiredView fail with the quoted description,
    // so bind throws before the activity's initView runs.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.leftClick();
      }
    });
    // The field closeTv is bound to the id all_title_left_close_tv; the description names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.all_title_left_close_tv, "field 'closeTv' and method 'leftCloseClick'");
    target.closeTv = finder.castView(view, R.id.all_title_left_close_tv, "field 'closeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.leftCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.allTitleLeftTv = null;
    target.closeTv = null;
    target.allTitleName = null;
    target.progressBar = null;
  }
}
