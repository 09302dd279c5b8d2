/*
 * No-argument callback that asks the listener to open the side menu.
 */
package com.jr.jingren.interfaces;

/**
 * 打开侧滑菜单
 */
public interface OnOpenMenuListener {
    void openMenuListener();
}
