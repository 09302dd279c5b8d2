/*
 * Called after a goods parameter is picked, saying whether to refresh.
 */
package com.jr.jingren.interfaces;

/**
 * 商品参数选择回调
 */
public interface OnParameterListener {
    void parameter(boolean refreshList);
}
