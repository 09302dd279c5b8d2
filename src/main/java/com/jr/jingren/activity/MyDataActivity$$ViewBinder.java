/*
 * Wires a MyDataActivity's views to its fields and click methods through ButterKnife's Finder, and
 * clears those fields again on unbind. bind looks up each id in source and casts it into the
 * matching field. It attaches DebouncingOnClickListener instances that call leftClick, lin3Click,
 * lin1Click or outClick on the target. Every lookup uses findRequiredView, so the layout must
 * contain all these ids, and the quoted string names the field or method in the failure message.
 * unbind nulls only the eight fields and leaves the listeners set on the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once and used twice: it is stored in the field and also given the
    // click listener that calls leftClick.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener ignores clicks that follow another one too closely, so a quick
    // double tap calls leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.myDataImg = finder.castView(finder.findRequiredView(source, R.id.my_data_img, "field 'myDataImg'"), R.id.my_data_img, "field 'myDataImg'");
    target.myDataIcon1 = finder.castView(finder.findRequiredView(source, R.id.my_data_icon1, "field 'myDataIcon1'"), R.id.my_data_icon1, "field 'myDataIcon1'");
    target.myDataPhone = finder.castView(finder.findRequiredView(source, R.id.my_data_phone, "field 'myDataPhone'"), R.id.my_data_phone, "field 'myDataPhone'");
    target.myDataName = finder.castView(finder.findRequiredView(source, R.id.my_data_name, "field 'myDataName'"), R.id.my_data_name, "field 'myDataName'");
    target.myDataIcon3 = finder.castView(finder.findRequiredView(source, R.id.my_data_icon3, "field 'myDataIcon3'"), R.id.my_data_icon3, "field 'myDataIcon3'");
    target.myDataDj = finder.castView(finder.findRequiredView(source, R.id.my_data_dj, "field 'myDataDj'"), R.id.my_data_dj, "field 'myDataDj'");
    // The three row views only need click handling, so they are looked up but never stored on the
    // target.
    view = finder.findRequiredView(source, R.id.my_data_lin3, "method 'lin3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_lin1, "method 'lin1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_out, "method 'outClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views; the listeners attached in
    // bind stay on those views.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.myDataImg = null;
    target.myDataIcon1 = null;
    target.myDataPhone = null;
    target.myDataName = null;
    target.myDataIcon3 = null;
    target.myDataDj = null;
  }
}
