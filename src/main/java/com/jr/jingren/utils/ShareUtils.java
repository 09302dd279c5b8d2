/*
 * Builds a WeChat web-page share from a ShareData's link, title and description. It sends the
 * share through the application's shared IWXAPI, either to a chat or to moments.
 */
package com.jr.jingren.utils;

import android.content.Context;

import com.jr.jingren.application.MyApplication;
import com.jr.jingren.data.ShareData;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 微信分享 of a web page.
 */
public class ShareUtils {

    /**
     * @param isSession true: 微信好友 (a chat), false: 朋友圈 (moments)
     */
    public static void shareWX(Context context, boolean isSession, ShareData data) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getLink();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = data.getTitle();
        msg.description = data.getDesc();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The scene picks the destination: WXSceneSession for a chat and WXSceneTimeline for
        // moments. The boolean returned by sendReq is not used.
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.getApplication().getIWXAPI().sendReq(req);
    }
}
