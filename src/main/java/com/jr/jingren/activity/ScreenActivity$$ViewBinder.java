/*
 * Connects ScreenActivity's annotated fields and click methods to the views of its inflated layout
 * through ButterKnife. bind looks up each id in the source, casts the view and stores it in the
 * matching field, and attaches click listeners that call back into the activity. unbind clears the
 * same nine fields. bind must run after the layout is set, because every lookup here is required
 * and fails when an id is missing.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class ScreenActivity$$ViewBinder<T extends ScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised when this id is
    // not found in the layout.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // call leftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_search_tv, "field 'allTitleSearchTv' and method 'searchClick'");
    target.allTitleSearchTv = finder.castView(view, R.id.all_title_search_tv, "field 'allTitleSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.screen_radio3, "field 'screenRadio3'");
    target.screenRadio3 = finder.castView(view, R.id.screen_radio3, "field 'screenRadio3'");
    view = finder.findRequiredView(source, R.id.screen_radio_group, "field 'screenRadioGroup'");
    target.screenRadioGroup = finder.castView(view, R.id.screen_radio_group, "field 'screenRadioGroup'");
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // noContent is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
    target.noContent = view;
    view = finder.findRequiredView(source, R.id.screen_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.screen_list_view, "field 'listView'");
    // screen_tv has no field in the activity; it is looked up only to attach the screenClick
    // listener.
    view = finder.findRequiredView(source, R.id.screen_tv, "method 'screenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.screenClick();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleSearchTv = null;
    target.allTitleRightTv = null;
    target.screenRadio3 = null;
    target.screenRadioGroup = null;
    target.allTitleName = null;
    target.swipeRefresh = null;
    target.noContent = null;
    target.listView = null;
  }
}
