/*
 * Wires the bill-detail screen's views and taps to its activity. bind looks up each required view
 * in the source, casts it onto the matching field of the target, and attaches listeners that
 * forward taps to leftClick, cancelCzClick, cancelTxClick and paymentClick. unbind nulls the
 * thirteen view fields that bind set, but it leaves the listeners on the views. Binding must run
 * after the layout holding these ids is in place, because findRequiredView throws when an id is
 * missing.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class BalanceBillActivity$$ViewBinder<T extends BalanceBillActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once and used for both the field and the click handler. Its
    // description therefore names both uses, which ends up in the error if the id is absent.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap calls leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.chooseIconTv1 = finder.castView(finder.findRequiredView(source, R.id.choose_icon_tv1, "field 'chooseIconTv1'"), R.id.choose_icon_tv1, "field 'chooseIconTv1'");
    target.chooseIconTv2 = finder.castView(finder.findRequiredView(source, R.id.choose_icon_tv2, "field 'chooseIconTv2'"), R.id.choose_icon_tv2, "field 'chooseIconTv2'");
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.zfTv = finder.castView(finder.findRequiredView(source, R.id.zf_tv, "field 'zfTv'"), R.id.zf_tv, "field 'zfTv'");
    target.typeTv = finder.castView(finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'"), R.id.type_tv, "field 'typeTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'"), R.id.relative_layout, "field 'relativeLayout'");
    target.linearLayout1 = finder.castView(finder.findRequiredView(source, R.id.linear_layout1, "field 'linearLayout1'"), R.id.linear_layout1, "field 'linearLayout1'");
    target.linearLayout2 = finder.castView(finder.findRequiredView(source, R.id.linear_layout2, "field 'linearLayout2'"), R.id.linear_layout2, "field 'linearLayout2'");
    target.relativeLayoutTv = finder.castView(finder.findRequiredView(source, R.id.relative_layout_tv, "field 'relativeLayoutTv'"), R.id.relative_layout_tv, "field 'relativeLayoutTv'");
    // The three action views from here on are bound only to methods, not to fields. So view is
    // simply reassigned, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.cancel_cz_tv, "method 'cancelCzClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // cancelCzClick and cancelTxClick both end in the same cancelHttp request on the target;
        // only the tapped view differs.
        target.cancelCzClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tx_tv, "method 'cancelTxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancelTxClick();
      }
    });
    // The pay view leads to rechargeHttp on the target. That request sends the entry's payment id,
    // id and amount.
    view = finder.findRequiredView(source, R.id.payment_tv, "method 'paymentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.paymentClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the views keep their click listeners.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.nameTv = null;
    target.chooseIconTv1 = null;
    target.chooseIconTv2 = null;
    target.moneyTv = null;
    target.zfTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.relativeLayout = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.relativeLayoutTv = null;
  }
}
