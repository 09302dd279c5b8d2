/*
 * Shows each volume-price entry of a goods item as one text row with its getText() value; the
 * layout comes from TextListAdapter.
 */
package com.jr.jingren.adapter;

import android.content.Context;

import com.jr.jingren.data.DetailData;

import java.util.List;

/**
 * Rows of CouponDialog: the text of each volume-price entry.
 */
public class CouponAdapter extends TextListAdapter<DetailData.VolumePriceData> {

    public CouponAdapter(Context context, List<DetailData.VolumePriceData> list) {
        super(context, list);
    }

    @Override
    protected String getText(DetailData.VolumePriceData item) {
        return item.getText();
    }
}
