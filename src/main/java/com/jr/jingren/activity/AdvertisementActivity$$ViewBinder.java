/*
 * Binds AdvertisementActivity's ad image and skip text to its fields and sends their clicks to
 * imgClick and skipClick. unbind clears both fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds the ad image and the skip button, both also click targets.
 */
public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found once and used both for the field cast and for its listener.
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.imgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'skipClick'");
    target.skipTv = finder.castView(view, R.id.skip_tv, "field 'skipTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.skipClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.skipTv = null;
  }
}
