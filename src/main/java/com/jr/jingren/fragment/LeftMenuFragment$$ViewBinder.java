/*
 * Binds the side menu's image, list, text and background views into six fields, and attaches a
 * click on bottom_lin that calls bottomClick. That view is looked up only for the listener, so it
 * has no field and unbind has nothing to clear for it. unbind nulls the six view fields and leaves
 * the listener on the view.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class LeftMenuFragment$$ViewBinder<T extends LeftMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_menu_img, "field 'leftMenuImg'");
    target.leftMenuImg = finder.castView(view, R.id.left_menu_img, "field 'leftMenuImg'");
    view = finder.findRequiredView(source, R.id.left_menu_list_view, "field 'leftMenuListView'");
    target.leftMenuListView = finder.castView(view, R.id.left_menu_list_view, "field 'leftMenuListView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.hy_tv, "field 'hyTv'");
    target.hyTv = finder.castView(view, R.id.hy_tv, "field 'hyTv'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.bottom_lin, "method 'bottomClick'");
    // ButterKnife's debouncing listener ignores repeat taps that land before the previous click
    // has been released, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.bottomClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.leftMenuImg = null;
    target.leftMenuListView = null;
    target.nameTv = null;
    target.hyTv = null;
    target.imgBg = null;
    target.iconTv = null;
  }
}
