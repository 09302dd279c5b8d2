/*
 * Connects EvaluateActivity's fields and click handlers to its inflated layout. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and gives
 * three of the views listeners that forward clicks to leftClick, rightClick and chooseClick.
 * unbind sets the same eight fields back to null so the target stops pointing at the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.PingJiaView;

public class EvaluateActivity$$ViewBinder<T extends com.jr.jingren.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener. The description names both uses so the
    // error raised for a missing id identifies what needed it.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.<TextView>castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The debouncing listener keeps a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.<TextView>castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.rightClick();
      }
    });
    target.img = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.pingJia = finder.<PingJiaView>castView(finder.<View>findRequiredView(source, R.id.ping_jia, "field 'pingJia'"), R.id.ping_jia, "field 'pingJia'");
    target.editText = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.gridView = finder.<GridView>castView(finder.<View>findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    target.iconTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    // choose_lin only gets a click listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.choose_lin, "method 'chooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.chooseClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here. The click listeners stay attached to the views.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.img = null;
    target.pingJia = null;
    target.editText = null;
    target.gridView = null;
    target.iconTv = null;
  }
}
