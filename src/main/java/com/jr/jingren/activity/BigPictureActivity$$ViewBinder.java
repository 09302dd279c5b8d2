/*
 * Binds the picture viewer's pager and its index text onto the target's fields, throwing if either
 * id is missing. unbind nulls both fields again, and no click handlers are attached.
 */
package com.jr.jingren.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jr.jingren.R;

public class BigPictureActivity$$ViewBinder<T extends BigPictureActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.indexTv = finder.castView(finder.findRequiredView(source, R.id.index_tv, "field 'indexTv'"), R.id.index_tv, "field 'indexTv'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indexTv = null;
  }
}
