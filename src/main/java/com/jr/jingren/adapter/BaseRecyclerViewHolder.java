package com.jr.jingren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of BaseRecyclerAdapter rows. Binds the subclass's @Bind fields to the row view, so a
 * subclass only calls super(itemView).
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Bound in this constructor, so a subclass's @Bind fields are ready once super(itemView)
        // returns.
        ButterKnife.bind(this, itemView);
    }
}
