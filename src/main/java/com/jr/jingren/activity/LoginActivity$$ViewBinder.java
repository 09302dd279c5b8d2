/*
 * Connects LoginActivity to its layout through ButterKnife. bind finds each required view by id,
 * and a missing view makes ButterKnife fail with the quoted field or method name. It then casts
 * the views into the target's three fields and sets debounced click listeners that call okClick,
 * registerClick and forgetClick. unbind sets the three fields back to null.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the title, the two edit boxes and the login, register and forgot-password clicks.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each of the three clickable views in turn.
    View view;
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.phoneEdit = finder.castView(finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'"), R.id.phone_edit, "field 'phoneEdit'");
    target.pswEdit = finder.castView(finder.findRequiredView(source, R.id.psw_edit, "field 'pswEdit'"), R.id.psw_edit, "field 'pswEdit'");
    // Debouncing keeps a fast double tap from sending two login requests.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.okClick();
      }
    });
    // Opens registration.
    view = finder.findRequiredView(source, R.id.register_tv, "method 'registerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.registerClick();
      }
    });
    // Opens password recovery.
    view = finder.findRequiredView(source, R.id.forget_tv, "method 'forgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.forgetClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.allTitleName = null;
    target.phoneEdit = null;
    target.pswEdit = null;
  }
}
