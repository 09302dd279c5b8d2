/*
 * Wires WalletActivity's views for ButterKnife. bind looks up each required view by id in source
 * and casts twelve of them into the matching fields of target. The back button also gets a
 * DebouncingOnClickListener that calls leftClick. The three rows lin1, lin2 and lin3 are looked up
 * only to attach listeners that call lin1Click, lin2Click and lin3Click, so no field holds them.
 * unbind clears exactly the twelve fields and leaves every listener attached.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class WalletActivity$$ViewBinder<T extends com.jr.jingren.activity.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what findRequiredView reports when the id is missing from the
    // layout; it names both the field and the method bound to this view.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    // The eight icon views come in left/right pairs per row number; the activity sets their
    // typeface or text after binding.
    view = finder.findRequiredView(source, R.id.icon_left_tv1, "field 'iconLeftTv1'");
    target.iconLeftTv1 = finder.castView(view, R.id.icon_left_tv1, "field 'iconLeftTv1'");
    view = finder.findRequiredView(source, R.id.icon_right_tv1, "field 'iconRightTv1'");
    target.iconRightTv1 = finder.castView(view, R.id.icon_right_tv1, "field 'iconRightTv1'");
    view = finder.findRequiredView(source, R.id.icon_left_tv2, "field 'iconLeftTv2'");
    target.iconLeftTv2 = finder.castView(view, R.id.icon_left_tv2, "field 'iconLeftTv2'");
    view = finder.findRequiredView(source, R.id.icon_right_tv2, "field 'iconRightTv2'");
    target.iconRightTv2 = finder.castView(view, R.id.icon_right_tv2, "field 'iconRightTv2'");
    view = finder.findRequiredView(source, R.id.icon_left_tv3, "field 'iconLeftTv3'");
    target.iconLeftTv3 = finder.castView(view, R.id.icon_left_tv3, "field 'iconLeftTv3'");
    view = finder.findRequiredView(source, R.id.icon_right_tv3, "field 'iconRightTv3'");
    target.iconRightTv3 = finder.castView(view, R.id.icon_right_tv3, "field 'iconRightTv3'");
    view = finder.findRequiredView(source, R.id.icon_left_tv4, "field 'iconLeftTv4'");
    target.iconLeftTv4 = finder.castView(view, R.id.icon_left_tv4, "field 'iconLeftTv4'");
    view = finder.findRequiredView(source, R.id.icon_right_tv4, "field 'iconRightTv4'");
    target.iconRightTv4 = finder.castView(view, R.id.icon_right_tv4, "field 'iconRightTv4'");
    view = finder.findRequiredView(source, R.id.center_tv1, "field 'centerTv1'");
    target.centerTv1 = finder.castView(view, R.id.center_tv1, "field 'centerTv1'");
    view = finder.findRequiredView(source, R.id.center_tv2, "field 'centerTv2'");
    target.centerTv2 = finder.castView(view, R.id.center_tv2, "field 'centerTv2'");
    // Only a method description is passed here, yet a missing row id still makes bind fail with
    // that message, even though no field depends on it.
    view = finder.findRequiredView(source, R.id.lin1, "method 'lin1Click'");
    // target is final in bind, so each anonymous listener can call back into the same activity
    // instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.lin1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.lin2, "method 'lin2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.lin2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.lin3, "method 'lin3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.lin3Click();
      }
    });
  }

  /**
   * lin1 to lin3 have no fields, so nothing is cleared for them.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.iconLeftTv1 = null;
    target.iconRightTv1 = null;
    target.iconLeftTv2 = null;
    target.iconRightTv2 = null;
    target.iconLeftTv3 = null;
    target.iconRightTv3 = null;
    target.iconLeftTv4 = null;
    target.iconRightTv4 = null;
    target.centerTv1 = null;
    target.centerTv2 = null;
  }
}
