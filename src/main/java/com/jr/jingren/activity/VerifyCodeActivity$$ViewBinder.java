/*
 * Wires the views of VerifyCodeActivity into its fields for ButterKnife. bind looks up each view
 * by id in source and casts it into the matching field of target. For the title back button, the
 * send button and the confirm button, it also attaches a DebouncingOnClickListener that calls the
 * activity's leftClick, sendClick or okClick. unbind only clears the six fields, so it must run
 * after bind, and the activity must not use those fields afterwards.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class VerifyCodeActivity$$ViewBinder<T extends com.jr.jingren.activity.VerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.lj_tv, "field 'ljTv'");
    target.ljTv = finder.castView(view, R.id.lj_tv, "field 'ljTv'");
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'sendClick'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.sendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.okClick();
      }
    });
  }

  /**
   * The listeners stay attached to the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.ljTv = null;
    target.sendTv = null;
    target.codeEdit = null;
    target.okTv = null;
  }
}
