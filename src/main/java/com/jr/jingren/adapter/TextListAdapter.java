/*
 * Base for list adapters that show one line of text per item. getView inflates item_text once per
 * row and keeps its TextView in the view's tag. Later binds only set the text returned by the
 * subclass's getText. The list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr.jingren.R;

import java.util.List;

/**
 * One text row (item_text) per item; a subclass says which text an item shows.
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> list;

    public TextListAdapter(Context context, List<T> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameTv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text, null);
            nameTv = (TextView) convertView.findViewById(R.id.item_name);
            // The TextView is cached in the tag, so recycled rows skip findViewById.
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        nameTv.setText(getText(list.get(position)));
        return convertView;
    }
}
