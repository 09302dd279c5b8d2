/*
 * Lists specification entries, and each row holds either a horizontal RecyclerView of choices or
 * an EditText for free input, depending on whether the entry has values. A row with values gets a
 * new HRecyclerAdapter, which receives the shared list, the ParameterData given through
 * setParameterData, the listener and the row position. A row without values writes each changed
 * text and the entry's id back into its list entry, then calls the listener with false. Because
 * row views are reused, every bind sets the visibility of both views again and reads the scroll
 * and text state from the list entries.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.data.ParameterData;
import com.jr.jingren.interfaces.OnParameterListener;
import com.jr.jingren.utils.DensityUtil;

import java.util.List;

public class ParameterAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    private List<DetailData.SpecificationData> list;
    private OnParameterListener listener;
    /**
     * Ten and fifteen dp converted to pixels once, in the constructor. They are used for the row
     * height and for the centring offset.
     */
    private int dp10,dp15;
    /**
     * Measured height of a name label. It stays 0 until the first bind sets it, and every row uses
     * it after that.
     */
    private int height;

    public void setParameterData(ParameterData parameterData){
        // This only reaches rows bound after the call, because each bind passes the current value
        // to its new adapter.
        this.parameterData = parameterData;
    }

    private ParameterData parameterData;

    public ParameterAdapter(Context context, List<DetailData.SpecificationData> list, OnParameterListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        dp10 = DensityUtil.dip2px(context,10);
        dp15 = DensityUtil.dip2px(context,15);
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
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
        ParameterHolder holder = null;
        if(convertView == null){
            holder = new ParameterHolder();
            convertView = inflater.inflate(R.layout.item_parameter, null);
            holder.editTv = (EditText) convertView.findViewById(R.id.item_edit);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_name);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            // The horizontal layout manager is set only once, when the view is inflated, and the
            // view keeps it through reuse.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(manager);
            convertView.setTag(holder);
        }else{
            holder = (ParameterHolder) convertView.getTag();
        }
        DetailData.SpecificationData data = list.get(position);
        holder.nameTv.setText(data.getName());
        // The height is taken once from the name label, measured here as the first bind comes
        // before any layout pass.
        if(height == 0){
            holder.nameTv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height = holder.nameTv.getMeasuredHeight();
        }
        if(data.getValues().size() > 0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made on each bind, because the values, the type and the position
            // belong to the row the view now shows.
            holder.recyclerView.setAdapter(new HRecyclerAdapter(context,data.getValues(),data.getAttr_type(),parameterData,list,listener,position));
            if(!TextUtils.isEmpty(data.getChooseStr())){
                // restore the last scroll position of this row
                ((LinearLayoutManager)holder.recyclerView.getLayoutManager()).scrollToPositionWithOffset(data.getLastPosition(), data.getLastLeft());
            }else if(data.getAttr_type().equals("qiujing")){
                // bring the "0.00" value to the middle of the screen
                for(int i = 0 ; i < data.getValues().size() ; i ++){
                    // Only the first "0.00" label is used. The offset centres its text. With a
                    // width of 1080 px, dp10 of 30, dp15 of 45 and a text width of 60 px, it is
                    // 540 - 30 - 45 - 30 = 435.
                    if(data.getValues().get(i).getLabel().equals("0.00")){
                        ((LinearLayoutManager)holder.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, Constants.width / 2 - dp10 - dp15 - DensityUtil.getPaintTextWidth(context,"0.00") / 2);
                        break;
                    }
                }
            }
            // The list is two label heights plus 10 dp each. With a 48 px label and dp10 of 30 it
            // is (48 + 30) * 2 = 156 px tall.
            holder.recyclerView.getLayoutParams().height = (height + dp10) * 2;
            holder.editTv.setVisibility(View.GONE);
        }else{
            // The plain tag holds the spec id and the keyed tag holds the position. The watcher
            // reads both when it fires, so it follows the row this EditText is bound to; they are
            // set before setText, which fires it.
            holder.editTv.setTag(data.getId());
            holder.editTv.setTag(R.id.edit_tag_position,position);
            holder.editTv.setText(data.getChooseStr());
            holder.editTv.setVisibility(View.VISIBLE);
            final ParameterHolder finalHolder = holder;
            // One watcher per EditText: the one of an earlier bind is replaced.
            holder.editTv.removeTextChangedListener(holder.watcher);
            holder.editTv.addTextChangedListener(holder.watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a text that differs from the row's stored one (none counts as "") is
                    // written back.
                    String lastStr = list.get((Integer) finalHolder.editTv.getTag(R.id.edit_tag_position)).getChooseStr();
                    if(!(lastStr == null ? "" : lastStr).equals(s.toString())){
                        list.get((Integer) finalHolder.editTv.getTag(R.id.edit_tag_position)).setChooseStr(s.toString());
                        list.get((Integer) finalHolder.editTv.getTag(R.id.edit_tag_position)).setChooseId(finalHolder.editTv.getTag().toString());
                        // The listener is told only after both fields are written, so it sees the
                        // updated entry.
                        if(listener != null){
                            listener.parameter(false);
                        }
                    }
                }
            });
            // Hides any choice list that an earlier bind of this view left visible.
            holder.recyclerView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The watcher is kept here so that the next bind can remove it before adding its own.
     */
    private class ParameterHolder {
        TextView nameTv;
        EditText editTv;
        RecyclerView recyclerView;
        TextWatcher watcher;
    }
}
