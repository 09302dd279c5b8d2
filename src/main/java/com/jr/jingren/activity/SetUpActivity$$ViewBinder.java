/*
 * Binds SetUpActivity's views for ButterKnife. Each required view is found by id in the source and
 * cast into its activity field. The back title, the cache row and new_tv get debounced click
 * listeners that call leftClick, fileClick and newClick. unbind nulls every bound field so the
 * activity stops referencing the view tree.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class SetUpActivity$$ViewBinder<T extends com.jr.jingren.activity.SetUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back title is stored in a field and also wired to leftClick, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.allTitleRightTv = finder.castView(finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv'"), R.id.all_title_right_tv, "field 'allTitleRightTv'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    target.setUpFileTv = finder.castView(finder.findRequiredView(source, R.id.set_up_file_tv, "field 'setUpFileTv'"), R.id.set_up_file_tv, "field 'setUpFileTv'");
    // castView casts to the field's declared type; if the view under this id is not an ImageView,
    // binding fails with an error naming the field.
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.textTv = finder.castView(finder.findRequiredView(source, R.id.text_tv, "field 'textTv'"), R.id.text_tv, "field 'textTv'");
    target.telTv = finder.castView(finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'"), R.id.tel_tv, "field 'telTv'");
    target.versionTv = finder.castView(finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'"), R.id.version_tv, "field 'versionTv'");
    // set_up_file_lin and new_tv are looked up only for their listeners and have no fields, so
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.set_up_file_lin, "method 'fileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.new_tv, "method 'newClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.iconTv = null;
    target.setUpFileTv = null;
    target.img = null;
    target.textTv = null;
    target.telTv = null;
    target.versionTv = null;
  }
}
