/*
 * Drives an expandable filter list. Each group is one filter, an optional brand group first and
 * then one group per filter attribute, and each group has exactly one child: a grid of that
 * filter's values. The group row shows the filter name, the selected value and an expand or
 * collapse icon. Tapping a grid cell makes that value the only one flagged "1" in the ScreenData
 * objects. Observer registration is ignored, so a changed group is redrawn by collapsing and
 * re-expanding it in the list view given at construction.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.ScreenData;
import com.jr.jingren.utils.TypefaceUtil;

import java.util.List;

public class GoodsDialogAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ScreenData data;
    /**
     * Used only by refreshGroup, which collapses and re-expands groups in this list.
     */
    private ExpandableListView expandableListView;
    private Resources res;
    /**
     * Computed once at construction. When true, group 0 is the brand group and attribute groups
     * shift by one, so group g shows filter attribute g-1.
     */
    private boolean isBrands;

    public GoodsDialogAdapter(Context context, ScreenData data, ExpandableListView expandableListView) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.expandableListView = expandableListView;
        // A null or empty brand list leaves isBrands false, so no brand group appears.
        if (data.getBrands() != null && data.getBrands().size() > 0) {
            isBrands = true;
        }
    }

    /**
     * Collapsing and then expanding makes the list view rebuild the group row and its child, which
     * updates the header's selected name and arrow. The adapter's own notifyDataSetChanged cannot
     * do this, because registerDataSetObserver drops observers.
     */
    private void refreshGroup(int groupPosition) {
        expandableListView.collapseGroup(groupPosition);
        expandableListView.expandGroup(groupPosition);
    }

    /**
     * Observers are not stored, so notifyDataSetChanged on this adapter reaches no view.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        // Example: three filter attributes give four groups when brands exist and three groups
        // without them.
        if (isBrands) {
            return data.getFilter_attr_list().size() + 1;
        } else {
            return data.getFilter_attr_list().size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child row holding the whole grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GoodsGroupHolder holder;
        if (convertView == null) {
            holder = new GoodsGroupHolder();
            convertView = inflater.inflate(R.layout.item_goods_dialog_group, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_name);
            holder.desTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_des);
            holder.rightTv = (TextView) convertView.findViewById(R.id.item_goods_dialog_right);
            holder.rightTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (GoodsGroupHolder) convertView.getTag();
        }

        // The brand header finds its value by scanning each brand's selected flag, while attribute
        // headers read the filter's stored selected name.
        if (isBrands && groupPosition == 0) {
            holder.nameTv.setText("品牌");
            // If no brand is marked "1", desTv is left empty. If several are marked, the last one
            // wins.
            holder.desTv.setText("");
            for (ScreenData.BrandsData brand : data.getBrands()) {
                if (brand.getSelected().equals("1")) {
                    holder.desTv.setText(brand.getBrand_name());
                }
            }
        } else if (isBrands) {
            holder.nameTv.setText(data.getFilter_attr_list().get(groupPosition - 1).getFilter_attr_name());
            holder.desTv.setText(data.getFilter_attr_list().get(groupPosition - 1).getSelected_name());
        } else {
            holder.nameTv.setText(data.getFilter_attr_list().get(groupPosition).getFilter_attr_name());
            holder.desTv.setText(data.getFilter_attr_list().get(groupPosition).getSelected_name());
        }
        // The arrow follows isExpanded, so refreshGroup's collapse and expand also redraw it.
        if (isExpanded) {
            holder.rightTv.setText(res.getString(R.string.tab2_screen_dialog_top_icon));
        } else {
            holder.rightTv.setText(res.getString(R.string.tab2_screen_dialog_bottom_icon));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the group holder class but fill only attrGrid.
        GoodsGroupHolder holder;
        if (convertView == null) {
            holder = new GoodsGroupHolder();
            convertView = inflater.inflate(R.layout.item_goods_dialog_child, null);
            holder.attrGrid = (GridView) convertView.findViewById(R.id.item_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (GoodsGroupHolder) convertView.getTag();
        }
        // A new GridAdapter is created on every bind and given its group position, so a tap
        // refreshes the right group. The brand grid gets 0, which is the brand group's index.
        if (isBrands && groupPosition == 0) {
            holder.attrGrid.setAdapter(new GridAdapter(data.getBrands(), null, 0));
        } else if (isBrands) {
            holder.attrGrid.setAdapter(new GridAdapter(null, data.getFilter_attr_list().get(groupPosition - 1), groupPosition));
        } else {
            holder.attrGrid.setAdapter(new GridAdapter(null, data.getFilter_attr_list().get(groupPosition), groupPosition));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always false, so the list view treats the adapter as non-empty even with zero groups.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    private class GoodsGroupHolder {
        TextView nameTv;
        TextView desTv;
        TextView rightTv;
        GridView attrGrid;
    }

    /**
     * Shows either brands or one filter's values. Only one of brandsList and filterData is passed
     * non-null, and a non-null brandsList decides which is shown.
     */
    private class GridAdapter extends BaseAdapter {

        private List<ScreenData.BrandsData> brandsList;
        private ScreenData.FilterData filterData;
        private int groupPosition;

        public GridAdapter(List<ScreenData.BrandsData> brandsList, ScreenData.FilterData filterData, int groupPosition) {
            this.brandsList = brandsList;
            this.filterData = filterData;
            this.groupPosition = groupPosition;
        }

        @Override
        public int getCount() {
            if (brandsList != null) {
                return brandsList.size();
            } else {
                return filterData.getAttr_list().size();
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsGridItemHolder holder;
            if (convertView == null) {
                holder = new GoodsGridItemHolder();
                convertView = inflater.inflate(R.layout.item_goods_dialog_child_grid, null);
                holder.nameTv = (TextView) convertView.findViewById(R.id.item_name);
                convertView.setTag(holder);
            } else {
                holder = (GoodsGridItemHolder) convertView.getTag();
            }
            // Selected cells get the title colour and others black; both branches run on recycled
            // cells too.
            if (brandsList != null) {// 品牌
                holder.nameTv.setText(brandsList.get(position).getBrand_name());
                if (brandsList.get(position).getSelected().equals("1")) {
                    holder.nameTv.setTextColor(res.getColor(R.color.colorTitle));
                } else {
                    holder.nameTv.setTextColor(res.getColor(R.color.colorBlack));
                }
            } else {
                holder.nameTv.setText(filterData.getAttr_list().get(position).getAttr_value());
                if (filterData.getAttr_list().get(position).getSelected().equals("1")) {
                    holder.nameTv.setTextColor(res.getColor(R.color.colorTitle));
                } else {
                    holder.nameTv.setTextColor(res.getColor(R.color.colorBlack));
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every "1" flag is cleared first, so exactly one value in the grid stays
                    // selected: tapping cell 2 while cell 0 was selected leaves only cell 2 at
                    // "1".
                    if (brandsList != null) {
                        for (int i = 0; i < brandsList.size(); i++) {
                            if (brandsList.get(i).getSelected().equals("1")) {
                                brandsList.get(i).setSelected("0");
                            }
                        }
                        brandsList.get(position).setSelected("1");
                    } else {
                        for (int i = 0; i < filterData.getAttr_list().size(); i++) {
                            if (filterData.getAttr_list().get(i).getSelected().equals("1")) {
                                filterData.getAttr_list().get(i).setSelected("0");
                            }
                        }
                        filterData.getAttr_list().get(position).setSelected("1");
                        // Copies the value name and id into the filter; the group header reads
                        // selected_name when refreshGroup redraws it.
                        filterData.setSelected_name(filterData.getAttr_list().get(position).getAttr_value());
                        filterData.setSelected_id(filterData.getAttr_list().get(position).getAttr_id());
                    }
                    // refreshGroup rebuilds the group row and its child. notifyDataSetChanged goes
                    // to this grid adapter, whose observers are registered normally, so its cells
                    // are redrawn.
                    refreshGroup(groupPosition);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class GoodsGridItemHolder {
            private TextView nameTv;
        }
    }

}
