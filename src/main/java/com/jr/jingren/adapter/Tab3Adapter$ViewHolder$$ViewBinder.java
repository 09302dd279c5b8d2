/*
 * Connects the eleven fields of the article row holder to views in the row layout, and releases
 * them again. bind runs once for each new holder, from the holder's constructor via
 * ButterKnife.bind, and fills every field. unbind clears the same fields, so the two lists must
 * stay in step when a field is added to or removed from the holder.
 */
package com.jr.jingren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class Tab3Adapter$ViewHolder$$ViewBinder<T extends Tab3Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes the same two steps. findRequiredView looks up the id in source and fails
     * with the quoted field name if the id is absent. castView then converts the view to the
     * field's declared type, ImageView, TextView or LinearLayout, and reports the same name if the
     * view has a different type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
        target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
        view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
        target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
        view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
        target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
        view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
        target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
        view = finder.findRequiredView(source, R.id.item_zan_icon, "field 'itemZanIcon'");
        target.itemZanIcon = finder.castView(view, R.id.item_zan_icon, "field 'itemZanIcon'");
        view = finder.findRequiredView(source, R.id.item_zan_tv, "field 'itemZanTv'");
        target.itemZanTv = finder.castView(view, R.id.item_zan_tv, "field 'itemZanTv'");
        view = finder.findRequiredView(source, R.id.item_pl_icon, "field 'itemPlIcon'");
        target.itemPlIcon = finder.castView(view, R.id.item_pl_icon, "field 'itemPlIcon'");
        view = finder.findRequiredView(source, R.id.item_pl_tv, "field 'itemPlTv'");
        target.itemPlTv = finder.castView(view, R.id.item_pl_tv, "field 'itemPlTv'");
        view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
        target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
        // zanLin is the container that Tab3Adapter makes tappable for likes; plLin is bound the
        // same way.
        view = finder.findRequiredView(source, R.id.zan_lin, "field 'zanLin'");
        target.zanLin = finder.castView(view, R.id.zan_lin, "field 'zanLin'");
        view = finder.findRequiredView(source, R.id.pl_lin, "field 'plLin'");
        target.plLin = finder.castView(view, R.id.pl_lin, "field 'plLin'");
    }
    /**
     * After unbind the holder holds no row views, so it must be bound again before use.
     */
    @Override public void unbind(T target) {
        target.itemImg = null;
        target.itemNameTv = null;
        target.itemContent = null;
        target.itemTime = null;
        target.itemZanIcon = null;
        target.itemZanTv = null;
        target.itemPlIcon = null;
        target.itemPlTv = null;
        target.fromTv = null;
        target.zanLin = null;
        target.plLin = null;
    }
}
