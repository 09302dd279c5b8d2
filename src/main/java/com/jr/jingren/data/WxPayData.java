/*
 * Holds the payment parameters app id, partner id, prepay id, package, nonce, timestamp and
 * signature, each as a string.
 */
package com.jr.jingren.data;

public class WxPayData {

    /**
     * 微信分配的公众账号Id
     */
    private String appid;
    /**
     * 微信支付分配的商户号
     */
    private String partnerid;
    /**
     * 微信返回的支付交易会话id
     */
    private String prepayid;
    /**
     * 暂只支持Sign＝WXPay
     */
    private String package_;
    /**
     * 随机数
     */
    private String noncestr;
    /**
     * 时间戮
     */
    private String timestamp;
    /**
     * 签名
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    /**
     * Named getPartner_id, but returns the partnerid field.
     */
    public String getPartner_id() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage_() {
        return package_;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
