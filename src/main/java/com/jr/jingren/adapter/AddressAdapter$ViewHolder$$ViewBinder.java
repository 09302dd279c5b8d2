/*
 * Binds AddressAdapter.ViewHolder to one inflated item_address row. bind looks up six text views
 * by id in source, casts each into the matching holder field, and throws if any is absent. No
 * click listeners are attached here; the adapter sets them itself on every getView. unbind sets
 * all six fields back to null.
 */
package com.jr.jingren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.bj_tv, "field 'bjTv'");
    target.bjTv = finder.castView(view, R.id.bj_tv, "field 'bjTv'");
    view = finder.findRequiredView(source, R.id.remove_tv, "field 'removeTv'");
    target.removeTv = finder.castView(view, R.id.remove_tv, "field 'removeTv'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.contentTv = null;
    target.bjTv = null;
    target.removeTv = null;
    target.tagTv = null;
    target.phoneTv = null;
  }
}
