package com.jr.jingren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, with one row layout. Subclasses make their holder in
 * createHolder (inflating the row with getItemLayoutView()) and fill it in showViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context context;
    protected List<T> list;
    private LayoutInflater inflater;
    /**
     * Every row uses this one layout; viewType is passed on but the inflation ignores it.
     */
    private int itemLayoutId;
    /**
     * Parent of the holder being created, so the row gets its layout params from it.
     */
    private ViewGroup parent;

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A new row view from the item layout; valid inside createHolder.
     */
    protected View getItemLayoutView() {
        // parent gives the row its layout params. attachToRoot is false because RecyclerView adds
        // the row itself. Before the first createHolder, parent is null.
        return inflater.inflate(itemLayoutId, parent, false);
    }

    protected abstract BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before createHolder so that getItemLayoutView inside it uses this parent.
        this.parent = parent;
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // list must not be null here, unlike in TextListAdapter.
        return list.size();
    }
}
