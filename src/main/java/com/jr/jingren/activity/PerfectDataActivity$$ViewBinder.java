/*
 * Wires the views of PerfectDataActivity's layout into its fields and sends their clicks to its
 * handler methods, the way ButterKnife does for classes marked with @Bind and @OnClick. bind looks
 * up each view by id in the given source, casts it to the field's type and assigns it. For views
 * that have a handler, it also attaches a DebouncingOnClickListener that calls the matching method
 * on the target. unbind is meant to follow bind, and it clears the same fields so the activity no
 * longer holds the views.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PerfectDataActivity$$ViewBinder<T extends PerfectDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the bound
    // layout, so every view listed here must exist there.
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    // The debouncing listener drops a click that comes right after another, so rapid taps on this
    // button call rightClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    // nameEdit and titleEdit get no listener here; the activity adds its own text watchers after
    // binding.
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.city_tv1, "field 'cityTv1'");
    target.cityTv1 = finder.castView(view, R.id.city_tv1, "field 'cityTv1'");
    view = finder.findRequiredView(source, R.id.icon_tv1, "field 'iconTv1'");
    target.iconTv1 = finder.castView(view, R.id.icon_tv1, "field 'iconTv1'");
    view = finder.findRequiredView(source, R.id.city_tv2, "field 'cityTv2'");
    target.cityTv2 = finder.castView(view, R.id.city_tv2, "field 'cityTv2'");
    view = finder.findRequiredView(source, R.id.icon_tv2, "field 'iconTv2'");
    target.iconTv2 = finder.castView(view, R.id.icon_tv2, "field 'iconTv2'");
    view = finder.findRequiredView(source, R.id.title_edit, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, R.id.title_edit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'addClick'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    // Both city rows are clickable containers whose handlers open the province picker and the city
    // picker.
    view = finder.findRequiredView(source, R.id.left_city_relative, "field 'leftCityRelative' and method 'leftCityClick'");
    target.leftCityRelative = finder.castView(view, R.id.left_city_relative, "field 'leftCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_city_relative, "field 'rightCityRelative' and method 'rightCityClick'");
    target.rightCityRelative = finder.castView(view, R.id.right_city_relative, "field 'rightCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_tv, "field 'noTv'");
    target.noTv = finder.castView(view, R.id.no_tv, "field 'noTv'");
    // lj_tv has a click handler but no field, so it is looked up only to attach its listener and
    // has no entry in unbind.
    view = finder.findRequiredView(source, R.id.lj_tv, "method 'ljClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ljClick();
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.nameEdit = null;
    target.cityTv1 = null;
    target.iconTv1 = null;
    target.cityTv2 = null;
    target.iconTv2 = null;
    target.titleEdit = null;
    target.img = null;
    target.addTv = null;
    target.okTv = null;
    target.leftCityRelative = null;
    target.rightCityRelative = null;
    target.noTv = null;
  }
}
