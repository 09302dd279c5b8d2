/*
 * Binds RedPacketsActivity's fields to its layout through ButterKnife. bind finds each required
 * view by id in source and assigns it to target, and unbind sets the same eight fields back to
 * null. Only the back title gets a click listener, which calls leftClick with repeat clicks
 * debounced.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class RedPacketsActivity$$ViewBinder<T extends RedPacketsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    // redView and noContent are declared as plain View, so they are assigned without castView; the
    // other fields are cast to their own widget types.
    target.redView = finder.findRequiredView(source, R.id.red_packets_view, "field 'redView'");
    target.radioButton1 = finder.castView(finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'"), R.id.radio_button1, "field 'radioButton1'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // noContent is only stored here; the activity hands it to its adapter.
    target.noContent = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.radioGroup = null;
    target.redView = null;
    target.radioButton1 = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
