/*
 * Connects views from DetailsGoodsFragment's inflated layout to the fragment's fields and attaches
 * click handlers for ButterKnife. bind looks up each id in source through the Finder, casts the
 * view to its field type and stores it on target. Four ids also get a DebouncingOnClickListener
 * that forwards taps to a fragment method. unbind later clears every field that bind set. bind
 * must run before the fragment touches any of these fields, and unbind once the view is gone.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyViewPager;
import com.jr.jingren.view.SlideScrollView;

public class DetailsGoodsFragment$$ViewBinder<T extends DetailsGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, and ButterKnife puts the description
   * string, such as "field 'slideScrollView'", into the error message. That way a layout missing
   * an id points straight at the field or method that needed it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must come right after
    // the lookup it belongs to, before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.slide_scroll_view, "field 'slideScrollView'");
    // castView casts to the field's declared type through the generic return type. If the layout
    // element is of another class, ButterKnife reports the same field description instead of a
    // bare ClassCastException.
    target.slideScrollView = finder.castView(view, R.id.slide_scroll_view, "field 'slideScrollView'");
    view = finder.findRequiredView(source, R.id.details_radio, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.details_radio, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.details_r1, "field 'detailsR1'");
    target.detailsR1 = finder.castView(view, R.id.details_r1, "field 'detailsR1'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.details_view_pager, "field 'detailsViewPager'");
    target.detailsViewPager = finder.castView(view, R.id.details_view_pager, "field 'detailsViewPager'");
    view = finder.findRequiredView(source, R.id.details_pager_bottom_radio, "field 'detailsPagerBottomRadio'");
    target.detailsPagerBottomRadio = finder.castView(view, R.id.details_pager_bottom_radio, "field 'detailsPagerBottomRadio'");
    view = finder.findRequiredView(source, R.id.details_top_name, "field 'detailsTopName'");
    target.detailsTopName = finder.castView(view, R.id.details_top_name, "field 'detailsTopName'");
    view = finder.findRequiredView(source, R.id.details_top_left_money, "field 'detailsTopLeftMoney'");
    target.detailsTopLeftMoney = finder.castView(view, R.id.details_top_left_money, "field 'detailsTopLeftMoney'");
    view = finder.findRequiredView(source, R.id.details_top_lin1_tv2, "field 'detailsTopLin1Tv2'");
    target.detailsTopLin1Tv2 = finder.castView(view, R.id.details_top_lin1_tv2, "field 'detailsTopLin1Tv2'");
    view = finder.findRequiredView(source, R.id.details_top_lin1_tv3, "field 'detailsTopLin1Tv3'");
    target.detailsTopLin1Tv3 = finder.castView(view, R.id.details_top_lin1_tv3, "field 'detailsTopLin1Tv3'");
    view = finder.findRequiredView(source, R.id.details_top_lin1_tv4, "field 'detailsTopLin1Tv4'");
    target.detailsTopLin1Tv4 = finder.castView(view, R.id.details_top_lin1_tv4, "field 'detailsTopLin1Tv4'");
    view = finder.findRequiredView(source, R.id.details_top_lin1, "field 'detailsTopLin1'");
    target.detailsTopLin1 = finder.castView(view, R.id.details_top_lin1, "field 'detailsTopLin1'");
    view = finder.findRequiredView(source, R.id.details_top_lin2_tv1, "field 'detailsTopLin2Tv1'");
    target.detailsTopLin2Tv1 = finder.castView(view, R.id.details_top_lin2_tv1, "field 'detailsTopLin2Tv1'");
    view = finder.findRequiredView(source, R.id.details_top_lin2_tv2, "field 'detailsTopLin2Tv2'");
    target.detailsTopLin2Tv2 = finder.castView(view, R.id.details_top_lin2_tv2, "field 'detailsTopLin2Tv2'");
    // The description names both the field and the click method because this one view feeds both,
    // while castView on the next line only needs the field part.
    view = finder.findRequiredView(source, R.id.details_top_lin2, "field 'detailsTopLin2' and method 'lin2Click'");
    target.detailsTopLin2 = finder.castView(view, R.id.details_top_lin2, "field 'detailsTopLin2'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled on the next frame, so a quick double tap calls lin2Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps a reference to the fragment
        // for as long as the listener stays attached.
        target.lin2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.details_top_integral, "field 'detailsTopIntegral'");
    target.detailsTopIntegral = finder.castView(view, R.id.details_top_integral, "field 'detailsTopIntegral'");
    view = finder.findRequiredView(source, R.id.details_top_cs, "field 'detailsTopCs'");
    target.detailsTopCs = finder.castView(view, R.id.details_top_cs, "field 'detailsTopCs'");
    // Same field-plus-method pattern as details_top_lin2: the review label is both stored and made
    // clickable.
    view = finder.findRequiredView(source, R.id.details_top_pj, "field 'detailsTopPj' and method 'pjClick'");
    target.detailsTopPj = finder.castView(view, R.id.details_top_pj, "field 'detailsTopPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // pjClick checks the fragment's data itself, so taps before data has loaded reach it and
        // are ignored there.
        target.pjClick();
      }
    });
    view = finder.findRequiredView(source, R.id.details_top_pj_right, "field 'detailsTopPjRight'");
    target.detailsTopPjRight = finder.castView(view, R.id.details_top_pj_right, "field 'detailsTopPjRight'");
    // view2 is declared as a plain View, so the found view is assigned directly and needs no cast.
    view = finder.findRequiredView(source, R.id.details_top_view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.details_top_integral_lin, "field 'topIntegralLin'");
    target.topIntegralLin = finder.castView(view, R.id.details_top_integral_lin, "field 'topIntegralLin'");
    view = finder.findRequiredView(source, R.id.choose_data_tv, "field 'chooseDataTv'");
    target.chooseDataTv = finder.castView(view, R.id.choose_data_tv, "field 'chooseDataTv'");
    view = finder.findRequiredView(source, R.id.details_top_shop_logo, "field 'detailsTopShopLogo'");
    target.detailsTopShopLogo = finder.castView(view, R.id.details_top_shop_logo, "field 'detailsTopShopLogo'");
    view = finder.findRequiredView(source, R.id.details_top_shop_name, "field 'detailsTopShopName'");
    target.detailsTopShopName = finder.castView(view, R.id.details_top_shop_name, "field 'detailsTopShopName'");
    view = finder.findRequiredView(source, R.id.details_top_shop_number, "field 'detailsTopShopNumber'");
    target.detailsTopShopNumber = finder.castView(view, R.id.details_top_shop_number, "field 'detailsTopShopNumber'");
    view = finder.findRequiredView(source, R.id.details_top_shop_right, "field 'detailsTopShopRight'");
    target.detailsTopShopRight = finder.castView(view, R.id.details_top_shop_right, "field 'detailsTopShopRight'");
    view = finder.findRequiredView(source, R.id.details_top_shop_horizontal_lin, "field 'detailsTopShopHorizontalLin'");
    target.detailsTopShopHorizontalLin = finder.castView(view, R.id.details_top_shop_horizontal_lin, "field 'detailsTopShopHorizontalLin'");
    view = finder.findRequiredView(source, R.id.details_top_shop_lin, "field 'detailsTopShopLin'");
    target.detailsTopShopLin = finder.castView(view, R.id.details_top_shop_lin, "field 'detailsTopShopLin'");
    view = finder.findRequiredView(source, R.id.details_top_xsg_money, "field 'detailsTopXsgMoney'");
    target.detailsTopXsgMoney = finder.castView(view, R.id.details_top_xsg_money, "field 'detailsTopXsgMoney'");
    view = finder.findRequiredView(source, R.id.details_top_xsg_last_money, "field 'detailsTopXsgLastMoney'");
    target.detailsTopXsgLastMoney = finder.castView(view, R.id.details_top_xsg_last_money, "field 'detailsTopXsgLastMoney'");
    view = finder.findRequiredView(source, R.id.details_top_promotion_add, "field 'detailsTopPromotionAdd'");
    target.detailsTopPromotionAdd = finder.castView(view, R.id.details_top_promotion_add, "field 'detailsTopPromotionAdd'");
    view = finder.findRequiredView(source, R.id.details_top_promotion_lin, "field 'detailsTopPromotionLin'");
    target.detailsTopPromotionLin = finder.castView(view, R.id.details_top_promotion_lin, "field 'detailsTopPromotionLin'");
    // This view is only found to hang a listener on it; there is no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.details_top_shop_top_lin, "method 'shopTopClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopTopClick();
      }
    });
    // Like the shop header, details_top_lin4 exists only for its click handler, which opens the
    // parameter dialog if one has been set.
    view = finder.findRequiredView(source, R.id.details_top_lin4, "method 'lin4Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4Click();
      }
    });
  }

  /**
   * Nulls the same fields in the same order as bind, so the fragment no longer holds the views.
   * The four click listeners are not removed; they stay on the views and keep referencing target
   * until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.slideScrollView = null;
    target.radioGroup = null;
    target.detailsR1 = null;
    target.webView = null;
    target.detailsViewPager = null;
    target.detailsPagerBottomRadio = null;
    target.detailsTopName = null;
    target.detailsTopLeftMoney = null;
    target.detailsTopLin1Tv2 = null;
    target.detailsTopLin1Tv3 = null;
    target.detailsTopLin1Tv4 = null;
    target.detailsTopLin1 = null;
    target.detailsTopLin2Tv1 = null;
    target.detailsTopLin2Tv2 = null;
    target.detailsTopLin2 = null;
    target.detailsTopIntegral = null;
    target.detailsTopCs = null;
    target.detailsTopPj = null;
    target.detailsTopPjRight = null;
    target.view2 = null;
    target.topIntegralLin = null;
    target.chooseDataTv = null;
    target.detailsTopShopLogo = null;
    target.detailsTopShopName = null;
    target.detailsTopShopNumber = null;
    target.detailsTopShopRight = null;
    target.detailsTopShopHorizontalLin = null;
    target.detailsTopShopLin = null;
    target.detailsTopXsgMoney = null;
    target.detailsTopXsgLastMoney = null;
    target.detailsTopPromotionAdd = null;
    target.detailsTopPromotionLin = null;
  }
}
