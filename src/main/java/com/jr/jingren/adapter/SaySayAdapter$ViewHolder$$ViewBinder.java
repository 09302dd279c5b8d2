/*
 * Fills the view fields of a SaySayAdapter.ViewHolder from an inflated row and clears them again.
 * bind must run before the holder's fields are used, and unbind sets the same eleven fields back
 * to null.
 */
package com.jr.jingren.adapter;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class SaySayAdapter$ViewHolder$$ViewBinder<T extends SaySayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is looked up by id in source and cast to the field's type; the "field '…'"
        // text names the field in ButterKnife's error when a required view is missing or has the
        // wrong type.
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemName = finder.castView(finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.itemContent = finder.castView(finder.findRequiredView(source, R.id.item_content, "field 'itemContent'"), R.id.item_content, "field 'itemContent'");
        target.itemGridView = finder.castView(finder.findRequiredView(source, R.id.item_grid_view, "field 'itemGridView'"), R.id.item_grid_view, "field 'itemGridView'");
        target.itemTime = finder.castView(finder.findRequiredView(source, R.id.item_time, "field 'itemTime'"), R.id.item_time, "field 'itemTime'");
        target.itemZanIcon = finder.castView(finder.findRequiredView(source, R.id.item_zan_icon, "field 'itemZanIcon'"), R.id.item_zan_icon, "field 'itemZanIcon'");
        target.itemZanTv = finder.castView(finder.findRequiredView(source, R.id.item_zan_tv, "field 'itemZanTv'"), R.id.item_zan_tv, "field 'itemZanTv'");
        target.zanLin = finder.castView(finder.findRequiredView(source, R.id.zan_lin, "field 'zanLin'"), R.id.zan_lin, "field 'zanLin'");
        target.itemPlIcon = finder.castView(finder.findRequiredView(source, R.id.item_pl_icon, "field 'itemPlIcon'"), R.id.item_pl_icon, "field 'itemPlIcon'");
        target.itemPlTv = finder.castView(finder.findRequiredView(source, R.id.item_pl_tv, "field 'itemPlTv'"), R.id.item_pl_tv, "field 'itemPlTv'");
        target.plLin = finder.castView(finder.findRequiredView(source, R.id.pl_lin, "field 'plLin'"), R.id.pl_lin, "field 'plLin'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to the row's views, so a later
        // use fails fast instead of touching stale views.
        target.itemImg = null;
        target.itemName = null;
        target.itemContent = null;
        target.itemGridView = null;
        target.itemTime = null;
        target.itemZanIcon = null;
        target.itemZanTv = null;
        target.zanLin = null;
        target.itemPlIcon = null;
        target.itemPlTv = null;
        target.plLin = null;
    }
}
