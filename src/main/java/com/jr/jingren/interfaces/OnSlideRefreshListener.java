/*
 * Reports a vertical slide; up is true for an upward one.
 */
package com.jr.jingren.interfaces;

/**
 * 上下滑动切换回调
 */
public interface OnSlideRefreshListener {
    void slideRefresh(boolean up);
}
