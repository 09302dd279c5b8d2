/*
 * Called when a list should load its next page on pull-up.
 */
package com.jr.jingren.interfaces;

/**
 * 上拉加载更多
 */
public interface OnLoadListener {
    void onLoadMore();
}
