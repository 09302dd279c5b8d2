/*
 * Binds SearchActivity's views for ButterKnife. bind looks up each required view in the source by
 * resource id and casts it into the matching activity field. It also attaches debounced click
 * listeners that call searchClick and clearClick. unbind sets the fields back to null so the
 * activity no longer holds the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.SearchView;

public class SearchActivity$$ViewBinder<T extends com.jr.jingren.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that names the quoted field when the layout lacks the
    // id, so a renamed or removed view shows up at bind time rather than as a later null.
    target.searchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    View view;
    view = finder.findRequiredView(source, R.id.search_right_tv, "field 'searchRightTv' and method 'searchClick'");
    target.searchRightTv = finder.castView(view, R.id.search_right_tv, "field 'searchRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    target.searchListView = finder.castView(finder.findRequiredView(source, R.id.search_list_view, "field 'searchListView'"), R.id.search_list_view, "field 'searchListView'");
    target.searchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.soTv = finder.castView(finder.findRequiredView(source, R.id.so_tv, "field 'soTv'"), R.id.so_tv, "field 'soTv'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.search_icon, "field 'iconTv'"), R.id.search_icon, "field 'iconTv'");
    // The clear button is looked up only for its click listener and has no field, which is why
    // unbind has nothing to null for it.
    view = finder.findRequiredView(source, R.id.clear_tv, "method 'clearClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.searchRightTv = null;
    target.searchListView = null;
    target.searchView = null;
    target.soTv = null;
    target.iconTv = null;
  }
}
