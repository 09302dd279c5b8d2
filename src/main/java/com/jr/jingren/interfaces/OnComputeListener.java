/*
 * One-method, no-argument callback for the search box's compute event.
 */
package com.jr.jingren.interfaces;

/**
 * 搜索框计算回调
 */
public interface OnComputeListener {
    void computeListener();
}
