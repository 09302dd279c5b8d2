/*
 * Generated ButterKnife binder: when ButterKnife.bind is called on a DiscussActivity, it finds
 * each annotated view in the source by resource id, stores it in the matching field and sends the
 * back button's taps to leftClick; unbind clears those fields again.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * 自动生成的注入类
 */
public class DiscussActivity$$ViewBinder<T extends com.jr.jingren.activity.DiscussActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // renamed field or id needs the description and the layout kept in step.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The debouncing listener drops repeated taps that arrive before the previous tap has been
    // handled, so a quick double tap does not call leftClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // discussView and noContent are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.discuss_view, "field 'discussView'");
    target.discussView = view;
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radio_button2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radio_button3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radio_button3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.radio_button4, "field 'radioButton4'");
    target.radioButton4 = finder.castView(view, R.id.radio_button4, "field 'radioButton4'");
    view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
    target.noContent = view;
    }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity no longer holds the views after
    // unbinding.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.radioGroup = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.discussView = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.noContent = null;
  }
}
