/*
 * Fills AttentionShopActivity's six view fields from the source and connects the back and right
 * title clicks to leftClick and rightClick. unbind nulls all six fields. Binding throws if any
 * required view is absent from the layout.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title bar (back and edit/delete clicks), the list, its refresh layout and the empty
 * view.
 */
public class AttentionShopActivity$$ViewBinder<T extends AttentionShopActivity> implements ButterKnife.ViewBinder<T> {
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
    // The right title view is stored, because its text changes between edit, cancel and delete,
    // and it is also wired to rightClick.
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rightClick();
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    // The refresh layout is only stored here; the activity registers itself as its load and
    // refresh listener after binding.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // Kept as a plain View without a cast; the activity passes it to the adapter.
    target.noContent = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
