/*
 * Shows a two-level list over the CategoryData list it receives. Groups are the list's entries,
 * and children are each entry's getCat_id() entries. Group rows keep their three TextViews in a
 * GroupHolder stored as the view's tag. The arrow glyph follows the expansion state and stays
 * blank for a childless category. Child rows keep their single TextView as the tag. The list is
 * held by reference, so a caller changes it and then calls notifyDataSetChanged. Ids are all 0,
 * and hasStableIds returns false.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.CategoryData;
import com.jr.jingren.utils.TypefaceUtil;

import java.util.List;

/**
 * Category drawer of ScreenDialogActivity: each group is a category, its children the categories
 * in its getCat_id() list. A group without children shows no arrow (the activity opens it on tap).
 */
public class ScreenDialogAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private Resources res;
    private List<CategoryData> list;

    public ScreenDialogAdapter(Context context, List<CategoryData> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each category needs a non-null cat_id list; an empty list means a group with no
        // children.
        return list.get(groupPosition).getCat_id().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCat_id().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, which is workable only because hasStableIds reports false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row gets its holder once, and recycled rows reuse it from the tag.
        if (convertView == null) {
            // Same row as the groups of the goods filter drawer; the description stays empty.
            convertView = inflater.inflate(R.layout.item_goods_dialog_group, null);
            holder = new GroupHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_name);
            holder.desTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_des);
            holder.rightTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_right);
            // The right view shows glyph strings from resources, so it gets the typeface from
            // TypefaceUtil.
            holder.rightTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        CategoryData data = list.get(groupPosition);
        holder.nameTv.setText(data.getName());
        holder.desTv.setText("");
        // The empty check comes first, so a childless group shows no arrow even when isExpanded is
        // true.
        if (data.getCat_id().size() == 0) {
            holder.rightTv.setText("");
        } else if (isExpanded) {
            holder.rightTv.setText(res.getString(R.string.tab2_screen_dialog_top_icon));
        } else {
            holder.rightTv.setText(res.getString(R.string.tab2_screen_dialog_bottom_icon));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView nameTv;
        if (convertView == null) {
            // The child row's tag is its TextView itself, with no holder class.
            convertView = inflater.inflate(R.layout.item_screen_dialog_child, null);
            nameTv = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        nameTv.setText(list.get(groupPosition).getCat_id().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for child click listeners to receive taps.
        return true;
    }

    class GroupHolder {
        TextView nameTv;
        TextView desTv;
        TextView rightTv;
    }
}
