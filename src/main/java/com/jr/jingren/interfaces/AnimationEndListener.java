/*
 * One-method callback an animation's owner calls when it finishes.
 */
package com.jr.jingren.interfaces;

/**
 * 动画结束回调
 */
public interface AnimationEndListener {
    void animationEnd();
}
