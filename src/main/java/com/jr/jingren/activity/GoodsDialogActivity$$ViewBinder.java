/*
 * Binds the filter screen's title views, two price fields and expandable list to the fields of a
 * GoodsDialogActivity. It attaches debounced click handlers that call leftClick, emptyClick and
 * okClick. unbind nulls the five fields that bind set.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class GoodsDialogActivity$$ViewBinder<T extends GoodsDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the leftClick handler, and the description names both
    // for the error raised on a missing id.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.goodsLeftEdit = finder.castView(finder.findRequiredView(source, R.id.goods_left_edit, "field 'goodsLeftEdit'"), R.id.goods_left_edit, "field 'goodsLeftEdit'");
    target.goodsRightEdit = finder.castView(finder.findRequiredView(source, R.id.goods_right_edit, "field 'goodsRightEdit'"), R.id.goods_right_edit, "field 'goodsRightEdit'");
    target.expandableListView = finder.castView(finder.findRequiredView(source, R.id.expandable_list_view, "field 'expandableListView'"), R.id.expandable_list_view, "field 'expandableListView'");
    // goods_empty_tv and goods_ok_tv have no fields. They are looked up only to attach their
    // handlers, reusing the view variable.
    view = finder.findRequiredView(source, R.id.goods_empty_tv, "method 'emptyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.goods_ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Only fields are cleared. The two button views had none, so they are not mentioned here.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.goodsLeftEdit = null;
    target.goodsRightEdit = null;
    target.expandableListView = null;
  }
}
