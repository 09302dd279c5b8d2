/*
 * Called when the requested permissions have been granted.
 */
package com.jr.jingren.interfaces;

/**
 * 权限申请成功回调
 */
public interface OnPermissionsListener {
    void onSuccess();
}
