/*
 * Turns named requests into navigation. The annotated App_ methods can be called by page
 * JavaScript once this object is registered on a WebView, and the same names are reached from link
 * strings through AppLinkIntent and from messages through MessageReceiverIntent. Each navigation
 * method starts one activity with the payload string as an extra. Sharing goes through a Handler,
 * so the dialog is built on that Handler's thread. The stored context is used for every start and
 * for the dialog.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.ScreenDialogActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.data.ShareData;
import com.jr.jingren.dialog.ShareWXDialog;

public class WebJavaScriptUtil {

    /**
     * May be any Context, not only an Activity, which is why every start adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;


    public WebJavaScriptUtil(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void App_GoodsInfo(String data) {
        // data goes unchanged into the id extra; empty values are not checked.
        context.startActivity(new Intent(context, DetailsActivity.class).putExtra("id", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public void App_Search(String data) {
        context.startActivity(new Intent(context, ScreenActivity.class).putExtra("keywords", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public void App_GoodsCategory(String data) {
        context.startActivity(new Intent(context, ScreenActivity.class).putExtra("id", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public void App_OpenBrowser(String data) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public void App_Article(String data) {
        context.startActivity(new Intent(context, FindDetailsActivity.class).putExtra("id", data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public void App_Category(String data) {
        // Takes the same category id as App_GoodsCategory but opens the dialog-style screen with
        // an int type extra of 1.
        context.startActivity(new Intent(context, ScreenDialogActivity.class).putExtra("id", data).putExtra("type", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // JS interface calls arrive off the main thread; the share dialog is shown here
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the JSON string from App_Share, parsed into ShareData here. The
            // no-argument Handler constructor binds to the looper of the thread that built this
            // object, so the dialog is created there.
            ShareData shareData = GsonUtil.fromJSONObject(new Gson(), msg.obj.toString(), ShareData.class);
            new ShareWXDialog(context, shareData).show();
        }
    };

    @JavascriptInterface
    public void App_Share(String data) {
        // Null or empty data is dropped before posting, so handleMessage never sees a null obj.
        if (!TextUtils.isEmpty(data)) {
            Message message = new Message();
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    public void AppLinkIntent(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Expects "name|payload": "App_Search|shoes" splits into App_Search and shoes, so i
            // becomes 1 and the search screen opens. Text after a second '|' is ignored.
            // "App_Search|" gives one part, because split drops trailing empty strings. An unknown
            // name leaves i at -1, so nothing starts.
            String[] parts = data.split("\\|");
            if (parts != null && parts.length >= 2) {
                int i = -1;
                switch (parts[0]) {
                    case "App_GoodsInfo":
                        i = 0;
                        break;
                    case "App_Search":
                        i = 1;
                        break;
                    case "App_GoodsCategory":
                        i = 2;
                        break;
                    case "App_OpenBrowser":
                        i = 3;
                        break;
                    case "App_Article":
                        i = 4;
                        break;
                    case "App_Category":
                        i = 5;
                        break;

                }
                switch (i) {
                    case 0:
                        App_GoodsInfo(parts[1]);
                        break;
                    case 1:
                        App_Search(parts[1]);
                        break;
                    case 2:
                        App_GoodsCategory(parts[1]);
                        break;
                    case 3:
                        App_OpenBrowser(parts[1]);
                        break;
                    case 4:
                        App_Article(parts[1]);
                        break;
                    case 5:
                        App_Category(parts[1]);
                        break;
                }
            }
        }
    }

    public void MessageReceiverIntent(String title, String data) {
        // Covers five names; App_Category is not matched and does nothing. A null title makes the
        // String switch throw NullPointerException.
        switch (title) {
            case "App_GoodsInfo":
                App_GoodsInfo(data);
                break;
            case "App_Search":
                App_Search(data);
                break;
            case "App_GoodsCategory":
                App_GoodsCategory(data);
                break;
            case "App_OpenBrowser":
                App_OpenBrowser(data);
                break;
            case "App_Article":
                App_Article(data);
                break;
        }
    }

}
