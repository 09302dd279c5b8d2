/*
 * No-argument callback raised after a post is published successfully.
 */
package com.jr.jingren.interfaces;

/**
 * 发表说说成功回调
 */
public interface OnSaySayListener {
    void saySay();
}
