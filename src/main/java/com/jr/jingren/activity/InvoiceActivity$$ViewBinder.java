/*
 * Connects InvoiceActivity's title bar, payee EditText and option list to its fields through
 * ButterKnife's Finder. The back, clear and confirm views get debounced listeners that call
 * leftClick, rightClick and okClick on the target. unbind nulls the five fields assigned here.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyListView;

public class InvoiceActivity$$ViewBinder<T extends com.jr.jingren.activity.InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    // The right title view is both stored in a field and given the rightClick listener, so the
    // same view object serves both.
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    // The view is cast to the MyListView type of the target's field; a view of another type would
    // fail this cast.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    // The confirm button is only wired to okClick and is never stored, so unbind skips it.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleRightTv = null;
    target.allTitleName = null;
    target.editText = null;
    target.listView = null;
  }
}
