/*
 * Connects MainTabActivity's view fields to the views with matching ids in its layout and attaches
 * the bottom-bar click handler, and unbind clears those fields again. ButterKnife.bind in the
 * activity's onCreate leads to bind here, and ButterKnife.unbind in onDestroy leads to unbind, so
 * the fields are set only between those two calls.
 */
package com.jr.jingren.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.TabFragmentHost;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView casts to the
    // field's type; the quoted string only names the member in those error messages.
    target.leftMenuImg = finder.castView(finder.findRequiredView(source, R.id.left_menu_img, "field 'leftMenuImg'"), R.id.left_menu_img, "field 'leftMenuImg'");
    target.leftMenuListView = finder.castView(finder.findRequiredView(source, R.id.left_menu_list_view, "field 'leftMenuListView'"), R.id.left_menu_list_view, "field 'leftMenuListView'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.hyTv = finder.castView(finder.findRequiredView(source, R.id.hy_tv, "field 'hyTv'"), R.id.hy_tv, "field 'hyTv'");
    target.imgBg = finder.castView(finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'"), R.id.img_bg, "field 'imgBg'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    target.fragmentTabHost = finder.castView(finder.findRequiredView(source, R.id.fragment_tab_host, "field 'fragmentTabHost'"), R.id.fragment_tab_host, "field 'fragmentTabHost'");
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.left_frame, "field 'frameLayout'"), R.id.left_frame, "field 'frameLayout'");
    // This view is looked up only to carry the click handler, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bottom_lin, "method 'bottomClick'");
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap opens
    // the settings screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bottomClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the bottom view.
   */
  @Override public void unbind(T target) {
    target.leftMenuImg = null;
    target.leftMenuListView = null;
    target.nameTv = null;
    target.hyTv = null;
    target.imgBg = null;
    target.iconTv = null;
    target.fragmentTabHost = null;
    target.drawerLayout = null;
    target.frameLayout = null;
  }
}
