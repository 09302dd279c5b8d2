/*
 * Drives one row of specification chips. showViewHolder draws each SpecifiValueData label, decides
 * from attrType and parameterData whether the chip may be chosen, and stores that verdict as a
 * Boolean view tag. The click handler reads the tag, moves the single clicked flag within list to
 * the tapped item, writes the choice into the shared spList entry, then notifies the listener.
 * Drawing depends only on isClickde and the option lists.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr.jingren.R;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.data.ParameterData;
import com.jr.jingren.interfaces.OnParameterListener;
import com.jr.jingren.utils.DensityUtil;

import java.util.List;

/**
 * One option row of a specification chooser; selecting a chip marks it in the shared list and
 * records the choice in spList at index specPosition.
 */
public class HRecyclerAdapter extends BaseRecyclerAdapter<DetailData.SpecifiValueData> {

    /**
     * Chooses the option list that filters chips: "qiujing" and "zhujing" use the matching list in
     * parameterData, and any other value leaves every chip selectable.
     */
    private String attrType;
    private ParameterData parameterData;
    /**
     * Shared with the caller. Clicks write only into the element at specPosition, which must exist
     * or get throws.
     */
    private List<DetailData.SpecificationData> spList;
    private Resources res;
    /**
     * May be null; when set, it is called with true after every new selection.
     */
    private OnParameterListener listener;
    /**
     * specPosition is the index of this row's specification in spList; dp10 is 10dp in pixels,
     * subtracted from the recorded left edge.
     */
    private int specPosition, dp10;

    public HRecyclerAdapter(Context context, List<DetailData.SpecifiValueData> list, String attrType, ParameterData parameterData, List<DetailData.SpecificationData> spList, OnParameterListener listener, int specPosition) {
        super(context, list, R.layout.item_h_recycler);
        this.attrType = attrType;
        this.spList = spList;
        this.parameterData = parameterData;
        this.listener = listener;
        this.specPosition = specPosition;
        res = context.getResources();
        dp10 = DensityUtil.dip2px(context, 10);
    }

    @Override
    protected BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getItemLayoutView());
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @Bind(R.id.item_name)
        TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DetailData.SpecifiValueData item = list.get(position);
        viewHolder.itemName.setText(item.getLabel());

        // Every bind first restores the grey, tag-true default, because a recycled holder still
        // carries the colors and tag of the chip it last showed.
        viewHolder.itemName.setTextColor(res.getColor(R.color.colorText1));
        viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
        viewHolder.itemName.setTag(true);

        // For "qiujing" and "zhujing", a chip is selectable only if its label appears in the
        // matching option list; otherwise (an empty list too) it is drawn greyed and tagged false.
        if (attrType.equals("qiujing") && parameterData != null && parameterData.getQiujing_options() != null) {
            viewHolder.itemName.setTag(false);
            // The first matching name restyles the chip and breaks; non-matching names before it
            // only re-apply the grey state. Example: with options ["A","B"] and label "B", "A"
            // greys the chip with tag false, then "B" styles it by isClickde and sets the tag to
            // true.
            for (String name : parameterData.getQiujing_options()) {
                if (name.equals(item.getLabel())) {
                    if (item.isClickde()) {
                        viewHolder.itemName.setTextColor(res.getColor(R.color.colorTitle));
                        viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
                    } else {
                        viewHolder.itemName.setTextColor(res.getColor(R.color.colorBlack));
                        viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
                    }
                    viewHolder.itemName.setTag(true);
                    break;
                } else {
                    viewHolder.itemName.setTextColor(res.getColor(R.color.colorText1));
                    viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
                    viewHolder.itemName.setTag(false);
                }
            }
        } else if (attrType.equals("zhujing") && parameterData != null && parameterData.getZhujing_options() != null) {
            viewHolder.itemName.setTag(false);
            for (String name : parameterData.getZhujing_options()) {
                if (name.equals(item.getLabel())) {
                    if (item.isClickde()) {
                        viewHolder.itemName.setTextColor(res.getColor(R.color.colorTitle));
                        viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
                    } else {
                        viewHolder.itemName.setTextColor(res.getColor(R.color.colorBlack));
                        viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
                    }
                    viewHolder.itemName.setTag(true);
                    break;
                } else {
                    viewHolder.itemName.setTextColor(res.getColor(R.color.colorText1));
                    viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
                    viewHolder.itemName.setTag(false);
                }
            }
        } else if (item.isClickde()) {
            viewHolder.itemName.setTextColor(res.getColor(R.color.colorTitle));
            viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
        } else {
            viewHolder.itemName.setTextColor(res.getColor(R.color.colorBlack));
            viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
        }

        viewHolder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Greyed chips carry a false tag and ignore taps.
                if (!(Boolean) v.getTag())
                    return;
                // Tapping the chip that is already chosen changes nothing and does not notify the
                // listener.
                if (item.isClickde())
                    return;
                // Clears only the first clicked item found, which keeps single selection as long
                // as this handler is the only writer of the flags.
                for (DetailData.SpecifiValueData data : list) {
                    if (data.isClickde()) {
                        data.setClickde(false);
                        break;
                    }
                }
                item.setClickde(true);
                // Stores the label, id and adapter position of the chosen chip in this row's
                // spList entry.
                spList.get(specPosition).setChooseStr(item.getLabel());
                spList.get(specPosition).setChooseId(item.getId());
                spList.get(specPosition).setLastPosition(position);
                // The left edge is measured in window coordinates and shifted left by dp10. For
                // example, if dp10 is 30, a chip at x = 250 is recorded as 220.
                int[] location = new int[2];
                v.getLocationInWindow(location);
                spList.get(specPosition).setLastLeft(location[0]-dp10);
                if (listener != null)
                    listener.parameter(true);
            }
        });
    }
}
