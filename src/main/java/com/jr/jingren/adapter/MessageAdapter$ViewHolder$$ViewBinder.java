/*
 * Fills the seven view fields of a MessageAdapter row holder from the item_message layout and
 * clears them again on unbind. Each lookup goes through ButterKnife's findRequiredView, so a
 * layout lacking any of these ids fails at bind time with the quoted field name in the message,
 * rather than leaving a null field. castView then returns each found view as the field's declared
 * type.
 */
package com.jr.jingren.adapter;

import butterknife.ButterKnife;

import com.jr.jingren.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemName = finder.castView(finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.zanTv = finder.castView(finder.findRequiredView(source, R.id.zan_tv, "field 'zanTv'"), R.id.zan_tv, "field 'zanTv'");
        target.itemContent = finder.castView(finder.findRequiredView(source, R.id.item_content, "field 'itemContent'"), R.id.item_content, "field 'itemContent'");
        target.contentImg = finder.castView(finder.findRequiredView(source, R.id.content_img, "field 'contentImg'"), R.id.content_img, "field 'contentImg'");
        target.contentTv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.itemImg = null;
        target.itemName = null;
        target.zanTv = null;
        target.itemContent = null;
        target.contentImg = null;
        target.contentTv = null;
        target.timeTv = null;
    }
}
