/*
 * Receives a chosen payment method's display text, id and code.
 */
package com.jr.jingren.interfaces;

/**
 * 支付方式选择回调
 */
public interface OnRechargeListener {
    void recharge(String text, String payId, String payCode);
}
