package com.jr.jingren.adapter;

import android.content.Context;

import com.jr.jingren.data.SettlementData;

import java.util.List;

/**
 * Goods of the order at checkout, in the same rows as the order details.
 */
public class SettlementOrderAdapter extends OrderDetailsAdapter {

    public SettlementOrderAdapter(Context context, List<SettlementData.GoodsListData> list) {
        // Adds no behaviour; the rows are drawn by OrderDetailsAdapter.
        super(context, list);
    }
}
