/*
 * Wires OrderActivity's layout views into its fields. bind looks up each required view by id in
 * the source, casts it where the field has a narrower type, and assigns it to the target, failing
 * with the quoted field description if a view is absent. The back title view also gets a click
 * listener that calls leftClick, debounced so rapid repeat taps collapse into one. unbind clears
 * the same seven fields so the target no longer holds the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click binding, so the view is kept in a local for
    // the listener.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    target.redPacketsView = finder.findRequiredView(source, R.id.red_packets_view, "field 'redPacketsView'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.noContent = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.radioGroup = null;
    target.redPacketsView = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
