/*
 * Connects WelcomeActivity to its layout. bind finds the pager and the radio group by id in
 * source, casts each into the target's field, and throws if either view is absent.
 */
package com.jr.jingren.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  /**
   * Clears both view fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
  }
}
