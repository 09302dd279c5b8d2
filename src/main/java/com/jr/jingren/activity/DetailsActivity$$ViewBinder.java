/*
 * Wires DetailsActivity's views by id: eight fields get their views, and five click handlers are
 * attached. The sever_lin, car_relative and add_car_tv views are looked up only to attach a click
 * handler, and no field keeps them. Every lookup uses findRequiredView, so a missing id fails at
 * bind time rather than at the first use of the view. Each listener is a
 * DebouncingOnClickListener, so repeated fast taps run a handler only once.
 */
package com.jr.jingren.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.NoSlidingViewPager;

public class DetailsActivity$$ViewBinder<T extends com.jr.jingren.activity.DetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each view that needs a listener; it is reassigned before
    // each setOnClickListener call.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    target.detailsSeversIconTv = finder.castView(finder.findRequiredView(source, R.id.details_severs_icon_tv, "field 'detailsSeversIconTv'"), R.id.details_severs_icon_tv, "field 'detailsSeversIconTv'");
    target.detailsCarIconTv = finder.castView(finder.findRequiredView(source, R.id.details_car_icon_tv, "field 'detailsCarIconTv'"), R.id.details_car_icon_tv, "field 'detailsCarIconTv'");
    target.numberTv = finder.castView(finder.findRequiredView(source, R.id.car_number_tv, "field 'numberTv'"), R.id.car_number_tv, "field 'numberTv'");
    // The favourite icon is both kept as scIcon, so its colour can change, and made clickable
    // through scClick.
    view = finder.findRequiredView(source, R.id.details_sc_icon_tv, "field 'scIcon' and method 'scClick'");
    target.scIcon = finder.castView(view, R.id.details_sc_icon_tv, "field 'scIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scClick();
      }
    });
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.bottomTitleTv = finder.castView(finder.findRequiredView(source, R.id.bottom_title_tv, "field 'bottomTitleTv'"), R.id.bottom_title_tv, "field 'bottomTitleTv'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // Only the click is bound here; the activity never needs this container as a field.
    view = finder.findRequiredView(source, R.id.sever_lin, "method 'severClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.severClick();
      }
    });
    // Tapping the cart area runs carClick, which opens the cart for a result.
    view = finder.findRequiredView(source, R.id.car_relative, "method 'carClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carClick();
      }
    });
    // Tapping the add-to-cart text runs addCarClick, which opens the parameter dialog once details
    // have loaded.
    view = finder.findRequiredView(source, R.id.add_car_tv, "method 'addCarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCarClick();
      }
    });
  }

  /**
   * Only the eight fields are cleared; the three views bound just for clicks have no field to
   * reset.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.detailsSeversIconTv = null;
    target.detailsCarIconTv = null;
    target.numberTv = null;
    target.scIcon = null;
    target.tabLayout = null;
    target.bottomTitleTv = null;
    target.viewPager = null;
  }
}
