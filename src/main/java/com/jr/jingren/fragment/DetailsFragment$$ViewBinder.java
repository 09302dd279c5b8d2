/*
 * Binds the details fragment's radio group and web view by id, casting each to its field's type.
 * unbind nulls both fields.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_radio, "field 'detailsRadio'");
    target.detailsRadio = finder.castView(view, R.id.details_radio, "field 'detailsRadio'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.detailsRadio = null;
    target.webView = null;
  }
}
