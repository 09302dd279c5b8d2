/*
 * Shows each region as one text row with its region name; the row layout and recycling come from
 * TextListAdapter.
 */
package com.jr.jingren.adapter;

import android.content.Context;

import com.jr.jingren.data.CityData;

import java.util.List;

/**
 * 选择地区: one row per region, showing its name.
 */
public class CityAdapter extends TextListAdapter<CityData> {

    public CityAdapter(Context context, List<CityData> list) {
        super(context, list);
    }

    @Override
    protected String getText(CityData item) {
        return item.getRegion_name();
    }
}
