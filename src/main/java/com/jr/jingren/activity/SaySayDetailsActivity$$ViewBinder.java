/*
 * Connects SaySayDetailsActivity's fields to the views of its layout by id and installs the click
 * handlers: the back label calls leftClick, the send label calls okClick, and the pl_lin container
 * calls plClick. Every lookup is required, so the layout must contain all of these ids or binding
 * fails with the given description. Clicks go through listeners that drop rapid repeats. unbind
 * nulls each field that bind assigned.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class SaySayDetailsActivity$$ViewBinder<T extends SaySayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    // castView checks each view against the declared field type (for example CircularImage,
    // MyGridView, MySwipeRefreshLayout), so a layout element of a different class fails here
    // rather than later.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.zan_icon, "field 'zanIcon'");
    target.zanIcon = finder.castView(view, R.id.zan_icon, "field 'zanIcon'");
    view = finder.findRequiredView(source, R.id.zan_tv, "field 'zanTv'");
    target.zanTv = finder.castView(view, R.id.zan_tv, "field 'zanTv'");
    view = finder.findRequiredView(source, R.id.zan_lin, "field 'zanLin'");
    target.zanLin = finder.castView(view, R.id.zan_lin, "field 'zanLin'");
    view = finder.findRequiredView(source, R.id.pl_icon, "field 'plIcon'");
    target.plIcon = finder.castView(view, R.id.pl_icon, "field 'plIcon'");
    view = finder.findRequiredView(source, R.id.pl_tv, "field 'plTv'");
    target.plTv = finder.castView(view, R.id.pl_tv, "field 'plTv'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    // okTv is both a field and a click target, so one lookup serves both, and its description
    // names both for the error message.
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    // pl_lin is bound only for its click, so the view itself is not stored on the target and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pl_lin, "method 'plClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind are left on the views.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.img = null;
    target.nameTv = null;
    target.contentTv = null;
    target.gridView = null;
    target.timeTv = null;
    target.zanIcon = null;
    target.zanTv = null;
    target.zanLin = null;
    target.plIcon = null;
    target.plTv = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.editText = null;
    target.okTv = null;
  }
}
