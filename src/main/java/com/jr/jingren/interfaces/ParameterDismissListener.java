/*
 * Called when the parameter popup closes, passing a message string.
 */
package com.jr.jingren.interfaces;

/**
 * 参数弹窗关闭回调
 */
public interface ParameterDismissListener {
    void parameterDismiss(String msg);
}
