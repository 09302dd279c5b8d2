/*
 * Receives the group and child positions of the row whose slide-delete opened.
 */
package com.jr.jingren.interfaces;

/**
 * 侧滑删除展开回调
 */
public interface OnDeleteOpenListener {
    void deleteOpen(int gPosition, int cPosition);
}
