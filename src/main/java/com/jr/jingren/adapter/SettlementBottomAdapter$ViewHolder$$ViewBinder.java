/*
 * Fills the four view fields of a settlement row holder from a row's view tree, and clears them
 * again. bind looks up each id through the finder, which fails with a message naming the field if
 * the id is missing. It casts the three text views to their field type, while views stays a plain
 * View with no cast. unbind sets every field back to null.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class SettlementBottomAdapter$ViewHolder$$ViewBinder<T extends SettlementBottomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'views'");
        target.views = view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
        target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    }
    @Override public void unbind(T target) {
        target.views = null;
        target.nameTv = null;
        target.contentTv = null;
        target.iconTv = null;
    }
}
