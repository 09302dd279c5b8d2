/*
 * Connects the views of the article detail screen to the fields of a FindDetailsActivity and
 * routes two clicks to its methods. bind looks up each view by id in source through the finder,
 * casts it to the field's type and stores it on the target. The title-left view and the ok view
 * get debounced click handlers that call leftClick and okClick. unbind later nulls the fifteen
 * fields that bind set.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class FindDetailsActivity$$ViewBinder<T extends FindDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once into view because it serves both the field and the click handler.
    // The description names both uses, so the error raised for a missing required id points at
    // each of them.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a quick
    // double tap reaches leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    // castView converts the found view to the field's declared type through generics. A layout
    // view of an incompatible type makes binding fail with the field named in the message.
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.itemTime = finder.castView(finder.findRequiredView(source, R.id.item_time, "field 'itemTime'"), R.id.item_time, "field 'itemTime'");
    target.itemZanIcon = finder.castView(finder.findRequiredView(source, R.id.item_zan_icon, "field 'itemZanIcon'"), R.id.item_zan_icon, "field 'itemZanIcon'");
    target.itemZanTv = finder.castView(finder.findRequiredView(source, R.id.item_zan_tv, "field 'itemZanTv'"), R.id.item_zan_tv, "field 'itemZanTv'");
    target.itemPlIcon = finder.castView(finder.findRequiredView(source, R.id.item_pl_icon, "field 'itemPlIcon'"), R.id.item_pl_icon, "field 'itemPlIcon'");
    target.itemPlTv = finder.castView(finder.findRequiredView(source, R.id.item_pl_tv, "field 'itemPlTv'"), R.id.item_pl_tv, "field 'itemPlTv'");
    target.zanLin = finder.castView(finder.findRequiredView(source, R.id.zan_lin, "field 'zanLin'"), R.id.zan_lin, "field 'zanLin'");
    target.plLin = finder.castView(finder.findRequiredView(source, R.id.pl_lin, "field 'plLin'"), R.id.pl_lin, "field 'plLin'");
    // ok_tv has no field on the target. It is looked up only to attach the click handler, and the
    // view variable is reused for it.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Only the fields are cleared, so the activity stops holding the views. ok_tv had no field, so
   * nothing is cleared for it.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.img = null;
    target.titleTv = null;
    target.webView = null;
    target.editText = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.itemTime = null;
    target.itemZanIcon = null;
    target.itemZanTv = null;
    target.itemPlIcon = null;
    target.itemPlTv = null;
    target.zanLin = null;
    target.plLin = null;
  }
}
