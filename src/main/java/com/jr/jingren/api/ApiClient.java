/*
 * Sends signed requests to the server and reports each reply through a GetResultCallBack.
 * postRequest and getRequest both add region, a timestamp and an MD5 sign to the caller's
 * parameter map, then pass the request to OkHttpClientManager, which runs it asynchronously. When
 * the reply arrives, isParse decides whether the callback receives TYPE_SUCCESS or TYPE_FAIL. A
 * network error shows a toast and reports TYPE_FAIL. getCommonParams keeps one static map in step
 * with the token and region held in Constants.
 */
package com.jr.jingren.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.MD5Utils;
import com.jr.jingren.utils.OkHttpClientManager;
import com.jr.jingren.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Kept for subclasses, which pass it to the upload delegate on multipart posts.
     */
    public Context context;

    /**
     * One map shared by every caller; getCommonParams refreshes it and returns this same instance
     * each time.
     */
    private static HashMap<String, String> commonParams = new HashMap<String, String>();

    public ApiClient(Context cx) {
        this.context = cx;
    }


    /**
     * Writes region, timestamp and sign into the caller's own map before sending, so params must
     * be non-null and is changed in place; the reply arrives later through getResultCallBack.
     */
    public void postRequest(String url, Map<String, String> params, final GetResultCallBack getResultCallBack) {
        // 此为post请求，不记录请求参数，其中可能含有密码
        Log.e("post请求url============", String.valueOf(url));

        // Device time is shifted by Constants.timeDifference, e.g. a device time of 1000 plus a
        // difference of 50 gives 1050, and that value is both sent and signed.
        long timestamp = DateUtil.getCurrentTimeMillis() + Constants.timeDifference;

        if (!TextUtils.isEmpty(Constants.region)) {
            params.put("region", Constants.region);
        }
        params.put("timestamp", timestamp + "");

        // The sign is the 32-character MD5 of a fixed salt followed by this same timestamp, so the
        // two parameters must come from one value.
        String signKey = MD5Utils.get32MD5("YOUR_SIGN_SALT" + timestamp);
        params.put("sign", signKey);

        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请重试");
                // On failure the callback receives the request's text form rather than a reply
                // body, together with TYPE_FAIL.
                getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            public void handleResponse(String response) {
                Log.e("response=======", response);
                try {
                    // Any exception here, including one thrown by the caller's callback, is only
                    // printed; if isParse itself throws, the callback is never called.
                    if (OkHttpClientManager.isParse(response)) {
                        getResultCallBack.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Shows the msg field of a JSON reply as a toast; a reply that is not JSON, has no msg, or
     * holds a non-string msg is printed and nothing is shown.
     */
    public static void showMessage(Context cx, String response) {
        try {
            JSONObject json = new JSONObject(response);
            String msg = (String) json.get("msg");
            ToastUtils.showShort(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * With null params the url is sent unchanged; otherwise the url must already end in '?' or
     * '&', because the pairs are appended directly.
     */
    public void getRequest(String url, Map<String, String> params, final GetResultCallBack getResultCallBack) {
        if (params != null) {

            long timestamp = DateUtil.getCurrentTimeMillis() + Constants.timeDifference;
            params.put("timestamp", timestamp + "");
            String signKey = MD5Utils.get32MD5("YOUR_SIGN_SALT" + timestamp);
            params.put("sign", signKey);

            if (!TextUtils.isEmpty(Constants.region)) {
                params.put("region", Constants.region);
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For example, c=index and a=version give
                // api.php?c=index&a=version&timestamp=...&sign=...& before the trailing '&' is
                // trimmed; HashMap order is not fixed.
                url = url + Uri.encode(entry.getKey(), "utf-8") + "=" + Uri.encode(entry.getValue(), "utf-8") + "&";
            }

            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        }

        // 不记录查询参数，其中可能含有密码
        int queryStart = url == null ? -1 : url.indexOf('?');
        Log.e("get请求url============", queryStart >= 0 ? url.substring(0, queryStart) : url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请重试");
                getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            public void handleResponse(String response) {
                Log.e("response=======", response);
                try {
                    if (OkHttpClientManager.isParse(response)) {
                        getResultCallBack.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Token and region are added when Constants holds them and removed when they are empty, so
     * stale values do not carry over to the next caller.
     */
    public static HashMap<String, String> getCommonParams() {
        if (!TextUtils.isEmpty(Constants.token)) {
            commonParams.put("token", Constants.token);
        } else {
            commonParams.remove("token");
        }
        if (!TextUtils.isEmpty(Constants.region)) {
            commonParams.put("region", Constants.region);
        } else {
            commonParams.remove("region");
        }
        return commonParams;
    }

}
