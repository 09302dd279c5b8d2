/*
 * Copies the comment-tab fragment's views from an inflated layout into its fields, then clears
 * them again. bind finds each required id, casts it to the type of the field it fills, and assigns
 * it. unbind sets the same nine fields back to null, so the fragment holds no view references once
 * it lets go of its views. Each description string names the target field, and ButterKnife puts it
 * in the exception it throws when an id is missing or the cast fails.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class DetailsEvaluateFragment$$ViewBinder<T extends DetailsEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // discussView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.discuss_view, "field 'discussView'");
    target.discussView = view;
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radio_button2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radio_button3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radio_button3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.radio_button4, "field 'radioButton4'");
    target.radioButton4 = finder.castView(view, R.id.radio_button4, "field 'radioButton4'");
    // noContent, like discussView, is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
    target.noContent = view;
  }

  /**
   * The view fields are nulled here. The fragment's adapter and loading dialog are plain fields
   * that this binder never touches.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.discussView = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.noContent = null;
  }
}
