/*
 * Binds SetUpPswActivity's views for ButterKnife. bind finds each required view by id and casts it
 * into its activity field. It attaches debounced listeners from the back title to leftClick and
 * from ok_tv to okClick. unbind nulls the five fields afterwards.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class SetUpPswActivity$$ViewBinder<T extends com.jr.jingren.activity.SetUpPswActivity> implements ButterKnife.ViewBinder<T> {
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
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.pswIconTv = finder.castView(finder.findRequiredView(source, R.id.psw_icon_tv, "field 'pswIconTv'"), R.id.psw_icon_tv, "field 'pswIconTv'");
    target.pswEdit = finder.castView(finder.findRequiredView(source, R.id.psw_edit, "field 'pswEdit'"), R.id.psw_edit, "field 'pswEdit'");
    // ok_tv is stored in okTv as well as wired to okClick, because the activity also changes its
    // background while the password is typed.
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    // The debouncing listener ignores a click that follows another before the main thread moves
    // on, so a fast double tap calls okClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.pswIconTv = null;
    target.pswEdit = null;
    target.okTv = null;
  }
}
