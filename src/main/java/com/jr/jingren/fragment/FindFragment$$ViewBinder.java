/*
 * Binds the find fragment's list, refresh layout and noContent view into its fields. The first two
 * are cast to their declared types. unbind nulls all three and is reached from the fragment's
 * onDestroyView.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
    target.noContent = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
