/*
 * Wires TabFragment4's layout to its fields and click handlers. bind looks up each required view
 * in source by id, casts it to the field's type, stores it on target and attaches click listeners
 * that forward to the fragment's methods. unbind later clears the fields. bind must run after the
 * layout is inflated and before any bound field is read.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class TabFragment4$$ViewBinder<T extends TabFragment4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: if the id is absent from source, the finder fails with the
    // quoted description, which names the field and any handler method.
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls rightClick
    // once; the same listener type guards every other handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ze_tv, "field 'zeTv'");
    target.zeTv = finder.castView(view, R.id.ze_tv, "field 'zeTv'");
    view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
    // noContent and bottomView are declared as plain View fields, so the found view is assigned
    // without a cast.
    target.noContent = view;
    view = finder.findRequiredView(source, R.id.no_content_img, "field 'noContentImg'");
    target.noContentImg = finder.castView(view, R.id.no_content_img, "field 'noContentImg'");
    view = finder.findRequiredView(source, R.id.no_content_tv, "field 'noContentTv'");
    target.noContentTv = finder.castView(view, R.id.no_content_tv, "field 'noContentTv'");
    view = finder.findRequiredView(source, R.id.bottom_lin, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.expandable_list_view, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandable_list_view, "field 'expandableListView'");
    // check_lin has a click handler but no field, so it is neither stored on target nor cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.check_lin, "method 'linClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners attached in bind stay on the
    // views.
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.allTitleLeftTv = null;
    target.iconTv = null;
    target.moneyTv = null;
    target.okTv = null;
    target.zeTv = null;
    target.noContent = null;
    target.noContentImg = null;
    target.noContentTv = null;
    target.bottomView = null;
    target.expandableListView = null;
  }
}
