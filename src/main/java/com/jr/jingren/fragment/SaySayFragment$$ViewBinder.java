/*
 * Wires the post-list fragment's three view fields to views in the inflated layout and clears them
 * again on unbind; bind must run before the fragment touches any of these fields.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class SaySayFragment$$ViewBinder<T extends SaySayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        // noContent is stored as a plain View, so unlike the list and refresh layout it needs no
        // cast.
        view = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
        target.noContent = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling swipeRefresh here is what the fragment's network callback tests to skip work
        // after its view is gone.
        target.listView = null;
        target.swipeRefresh = null;
        target.noContent = null;
    }
}
