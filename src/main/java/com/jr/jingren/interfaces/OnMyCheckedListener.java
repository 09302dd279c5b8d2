/*
 * No-argument callback raised when an item becomes checked.
 */
package com.jr.jingren.interfaces;

/**
 * 选中回调
 */
public interface OnMyCheckedListener {
    void onMyChecked();
}
