/*
 * Routes a URL to a native screen based on its query parameters, falling back to an in-app web
 * screen, and tears down a WebView when done. One shared instance is created lazily; it has no
 * fields, so callers share no state through it.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.WebActivity;

/**
 *URL辅助类
 */

public class WebUtils {

    private static WebUtils webUtils;

    public static WebUtils getInstance() {
        synchronized (WebUtils.class) {
            if (webUtils == null)
                webUtils = new WebUtils();
        }
        return webUtils;
    }

    /**
     * Checked in order. r=goods opens details with id. r=category/index/products opens the filter
     * screen with id and keyword. c=goods with a non-empty id opens details, so "?c=goods&id=7"
     * opens item 7 while "?c=goods" falls through. Otherwise WebActivity opens, unless the caller
     * already is one; then false is returned and nothing starts.
     */
    public boolean webUrlIntent(Activity activity, String url) {
        boolean started=true;
        Uri uri = Uri.parse(url);
        String route = uri.getQueryParameter("r");
        String controller = uri.getQueryParameter("c");
        String id = uri.getQueryParameter("id");
        if (!TextUtils.isEmpty(route) && route.equals("goods")) {
            activity.startActivity(new Intent(activity, DetailsActivity.class).putExtra("id", id));
        } else if (!TextUtils.isEmpty(route) && route.equals("category/index/products")) {
            String keyword = uri.getQueryParameter("keyword");
            activity.startActivity(new Intent(activity, ScreenActivity.class).putExtra("id", id).putExtra("keywords", keyword));
        } else if (!TextUtils.isEmpty(controller) && controller.equals("goods") && !TextUtils.isEmpty(id)) {
            activity.startActivity(new Intent(activity, DetailsActivity.class).putExtra("id", id));
        } else if (!(activity instanceof WebActivity))
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
        else
            started=false;
        return started;
    }

   public void  destroyWebView(WebView webView){
       if (webView != null) {
           // The view is detached before being stopped and destroyed. pauseTimers is process-wide
           // and pauses every WebView, not only this one.
           ViewParent parent = webView.getParent();
           if (parent != null) {
               ((ViewGroup) parent).removeView(webView);
           }
           webView.stopLoading();
           webView.setWebViewClient(null);
           webView.setWebChromeClient(null);
           webView.clearHistory();
           webView.clearCache(true);
           webView.loadUrl("about:blank");
           webView.pauseTimers();
           webView.destroy();
       }
   }
}
