/*
 * Shows each saved search keyword string as one text row, unchanged.
 */
package com.jr.jingren.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史: one row per saved keyword.
 */
public class SearchAdapter extends TextListAdapter<String> {

    public SearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
