/*
 * Connects AddressActivity's layout to its fields and handlers. The back view becomes
 * allTitleLeftTv and calls leftClick, and the list view is stored for the adapter. The add button
 * is kept in no field and calls addClick.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title bar, the address list and the add button.
 */
public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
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
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    // The add button is looked up only for its listener. A missing view still fails binding
    // because it is looked up as required.
    view = finder.findRequiredView(source, R.id.add_address_tv, "method 'addClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addClick();
      }
    });
  }

  /**
   * Clears the stored views; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.listView = null;
  }
}
