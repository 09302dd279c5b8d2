/*
 * Binds LocationActivity's title, search box, located-city text and city list to its fields. It
 * routes back and city-text clicks to leftClick and cityClick through debouncing listeners. unbind
 * nulls all five fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title bar, the search box, the located city (also a click target) and the city list.
 */
public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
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
    // The search box is stored only as a field; this binder attaches no listener to it.
    target.searchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    // The city text is found once, cast into cityTv and given the listener that calls cityClick.
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'cityClick'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cityClick();
      }
    });
    // The list view gets no listener here and is only stored.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.searchEdit = null;
    target.cityTv = null;
    target.listView = null;
  }
}
