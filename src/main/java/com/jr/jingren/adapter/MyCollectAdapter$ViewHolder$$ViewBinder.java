package com.jr.jingren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr.jingren.R;

/**
 * Binds each ViewHolder field to its view in item_my_collect; a missing id fails at bind time,
 * because every view is required.
 */
public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends MyCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iconTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
        target.itemImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.itemMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_money, "field 'itemMoney'"), R.id.item_money, "field 'itemMoney'");
        target.itemIconLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_icon_lin, "field 'itemIconLin'"), R.id.item_icon_lin, "field 'itemIconLin'");
        target.itemLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_left, "field 'itemLeft'"), R.id.item_left, "field 'itemLeft'");
        target.itemRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_right, "field 'itemRight'"), R.id.item_right, "field 'itemRight'");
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
