/*
 * Connects TabFragment5's inflated layout to that fragment's package-visible fields and routes
 * taps on eight views to its handler methods. bind looks up each view by resource ID, casts it
 * into the matching field and attaches a click listener where a handler exists. unbind only clears
 * the fields again. TabFragment5 calls ButterKnife.bind right after inflation and
 * ButterKnife.unbind in onDestroyView, so its fields are non-null only between those two calls.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.CircularImage;

/**
 * Generic over T so the same binder also serves subclasses of TabFragment5. It writes the fields
 * directly, so those fields must not be private.
 */
public class TabFragment5$$ViewBinder<T extends TabFragment5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that has both a field and a handler is looked up once into the shared local, then
    // reused for the cast and the listener. Its description names both members for the error text.
    view = finder.findRequiredView(source, R.id.tab5_left_tv, "field 'tab5LeftTv' and method 'leftClick'");
    target.tab5LeftTv = finder.castView(view, R.id.tab5_left_tv, "field 'tab5LeftTv'");
    // DebouncingOnClickListener swallows taps that arrive right after one it has accepted, so a
    // quick double tap starts the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    // Views without a handler are found and cast in one expression. castView's description is used
    // if the view's class does not match the field's type.
    target.tab5HeadImg = finder.castView(finder.findRequiredView(source, R.id.tab5_head_img, "field 'tab5HeadImg'"), R.id.tab5_head_img, "field 'tab5HeadImg'");
    target.tab5DeviceName = finder.castView(finder.findRequiredView(source, R.id.tab5_device_name, "field 'tab5DeviceName'"), R.id.tab5_device_name, "field 'tab5DeviceName'");
    target.allTitleRelative = finder.castView(finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'"), R.id.all_title_relative, "field 'allTitleRelative'");
    target.tab5StateLin = finder.castView(finder.findRequiredView(source, R.id.tab5_state_lin, "field 'tab5StateLin'"), R.id.tab5_state_lin, "field 'tab5StateLin'");
    target.tab5RedLin = finder.castView(finder.findRequiredView(source, R.id.tab5_red_lin, "field 'tab5RedLin'"), R.id.tab5_red_lin, "field 'tab5RedLin'");
    view = finder.findRequiredView(source, R.id.tab5_my_data_re, "field 'tab5MyDataRe' and method 'reClick'");
    target.tab5MyDataRe = finder.castView(view, R.id.tab5_my_data_re, "field 'tab5MyDataRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reClick();
      }
    });
    target.tab5IconRed = finder.castView(finder.findRequiredView(source, R.id.tab5_icon_red, "field 'tab5IconRed'"), R.id.tab5_icon_red, "field 'tab5IconRed'");
    target.tab5IconDd = finder.castView(finder.findRequiredView(source, R.id.tab5_icon_dd, "field 'tab5IconDd'"), R.id.tab5_icon_dd, "field 'tab5IconDd'");
    view = finder.findRequiredView(source, R.id.tab5_right_tv, "field 'tab5RightTv' and method 'rightClick'");
    target.tab5RightTv = finder.castView(view, R.id.tab5_right_tv, "field 'tab5RightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.tab5DeviceZc = finder.castView(finder.findRequiredView(source, R.id.tab5_device_zc, "field 'tab5DeviceZc'"), R.id.tab5_device_zc, "field 'tab5DeviceZc'");
    view = finder.findRequiredView(source, R.id.tab5_collection_tv, "field 'tab5CollectionTv' and method 'collectClick'");
    target.tab5CollectionTv = finder.castView(view, R.id.tab5_collection_tv, "field 'tab5CollectionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab5_collection_shop_tv, "field 'tab5CollectionShopTv' and method 'collectionShopClick'");
    target.tab5CollectionShopTv = finder.castView(view, R.id.tab5_collection_shop_tv, "field 'tab5CollectionShopTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionShopClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab5_history_tv, "field 'tab5HistoryTv' and method 'recordClick'");
    target.tab5HistoryTv = finder.castView(view, R.id.tab5_history_tv, "field 'tab5HistoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick();
      }
    });
    target.tab5ToolLin = finder.castView(finder.findRequiredView(source, R.id.tab5_tool_lin, "field 'tab5ToolLin'"), R.id.tab5_tool_lin, "field 'tab5ToolLin'");
    // The order and wallet containers have handlers but no fields, so they are looked up only for
    // their listeners and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tab5_order_lin, "method 'orderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab5_wallet_lin, "method 'walletClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab5LeftTv = null;
    target.tab5HeadImg = null;
    target.tab5DeviceName = null;
    target.allTitleRelative = null;
    target.tab5StateLin = null;
    target.tab5RedLin = null;
    target.tab5MyDataRe = null;
    target.tab5IconRed = null;
    target.tab5IconDd = null;
    target.tab5RightTv = null;
    target.tab5DeviceZc = null;
    target.tab5CollectionTv = null;
    target.tab5CollectionShopTv = null;
    target.tab5HistoryTv = null;
    target.tab5ToolLin = null;
  }
}
