/*
 * Populates the seven view fields of a MyCollectAdapter row holder from the item_my_collect layout
 * and sets them back to null on unbind. ButterKnife's findRequiredView makes every id mandatory,
 * so a missing view throws during binding with the field name in its message. castView hands each
 * view back as the field's declared type, for example itemIconLin as the LinearLayout the adapter
 * adds tag labels to.
 */
package com.jr.jingren.adapter;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends MyCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemName = finder.castView(finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.itemMoney = finder.castView(finder.findRequiredView(source, R.id.item_money, "field 'itemMoney'"), R.id.item_money, "field 'itemMoney'");
        target.itemIconLin = finder.castView(finder.findRequiredView(source, R.id.item_icon_lin, "field 'itemIconLin'"), R.id.item_icon_lin, "field 'itemIconLin'");
        target.itemLeft = finder.castView(finder.findRequiredView(source, R.id.item_left, "field 'itemLeft'"), R.id.item_left, "field 'itemLeft'");
        target.itemRight = finder.castView(finder.findRequiredView(source, R.id.item_right, "field 'itemRight'"), R.id.item_right, "field 'itemRight'");
    }

    @Override
    public void unbind(T target) {
        target.iconTv = null;
        target.itemImg = null;
        target.itemName = null;
        target.itemMoney = null;
        target.itemIconLin = null;
        target.itemLeft = null;
        target.itemRight = null;
    }
}
