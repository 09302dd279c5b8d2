/*
 * Binds the account-detail list screen. It looks up the back title view, which is also wired to
 * leftClick through a debounced listener, along with the title, the list, the refresh layout and
 * the empty-content view. unbind nulls these five fields.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // No castView is needed here because the noContent field is a plain View.
    target.noContent = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
