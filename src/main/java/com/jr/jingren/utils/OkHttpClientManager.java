/*
 * Wraps one shared OkHttpClient to send GET, form POST and multipart upload requests
 * asynchronously. The outcome reaches a ResultCallback on the main thread as either the response
 * body text or an error. Every request path builds a Request and passes it to deliveryResult,
 * which enqueues it. The OkHttp background callback then posts the result through a main-looper
 * Handler. isParse is a separate check that callers run on a body to see whether the server's
 * "code" equals Constants.TYPE_SUCCESS.
 */
package com.jr.jingren.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jr.jingren.data.Constants;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * OkHttp 封装：异步 GET/POST/上传，结果（响应体字符串）在主线程回调
 */
public class OkHttpClientManager {

    /**
     * Created lazily by getInstance and shared by all the static entry points.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * An inner-class instance, so its uploads go through this manager's client and main-thread
     * handler.
     */
    private UploadDelegate mUploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // The Handler bound to the main looper moves every callback off the OkHttp worker thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpClientManager getInstance() {
        // Double-checked: the outer check skips the lock once the manager exists, and the inner
        // check stops two threads that both saw null from creating two managers.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 服务器返回 {"code":200,...} 为成功，其它 code 或非此格式的文本都不算
     */
    public static boolean isParse(String json) {
        // A null or empty body gives false without parsing.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Text that is not a JSON object, or a missing or non-numeric "code", throws into the
            // catch and gives false.
            return new JSONObject(json).getInt("code") == Constants.TYPE_SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 异步 GET
     */
    public static void getAsyn(String url, ResultCallback callback) {
        Request request = getInstance().builder(url).build();
        getInstance().deliveryResult(callback, request);
    }

    /**
     * 异步 POST 表单
     */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // A null map sends a form body with no fields.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, so the key still appears in the form.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = getInstance().builder(url).post(builder.build()).build();
        getInstance().deliveryResult(callback, request);
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().mUploadDelegate;
    }

    private Request.Builder builder(String url) {
        return new Request.Builder().url(url);
    }

    private void deliveryResult(final ResultCallback callback, final Request request) {
        // enqueue returns at once, and the callbacks below run on an OkHttp background thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status is treated as a failure. The body is closed to release the
                    // connection, and the error carries the status, for example "HTTP 404".
                    if (!response.isSuccessful()) {
                        response.body().close();
                        sendFailedCallback(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // string() reads the whole body here on the background thread, so the main
                    // thread only receives a finished String; a read failure goes to onError
                    // through the catch.
                    sendSuccessCallback(response.body().string(), callback);
                } catch (IOException e) {
                    sendFailedCallback(request, e, callback);
                }
            }
        });
    }

    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // With a null callback the result is simply dropped.
                if (callback != null)
                    callback.onError(request, e);
            }
        });
    }

    private void sendSuccessCallback(final String body, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResponse(body);
            }
        });
    }

    /**
     * 上传文件（multipart/form-data）
     */
    public class UploadDelegate {

        /**
         * 多个文件；fileKeys/files 中为 null 的项跳过
         */
        public void postAsyn(String url, String[] fileKeys, File[] files, Param[] params, ResultCallback callback, Object tag) {
            // FORM sets the content type to multipart/form-data.
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Param param : params) {
                    builder.addFormDataPart(param.key, param.value == null ? "" : param.value);
                }
            }
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // fileKeys is indexed in step with files, so key i names file i. A slot is
                    // skipped when its file is null, when the key array is null or when its key is
                    // null.
                    if (file == null || fileKeys == null || fileKeys[i] == null) {
                        continue;
                    }
                    RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
                    builder.addFormDataPart(fileKeys[i], file.getName(), fileBody);
                }
            }
            // The tag is stored on the request, and OkHttp can cancel calls by tag.
            Request request = builder(url).post(builder.build()).tag(tag).build();
            deliveryResult(callback, request);
        }

        /**
         * 单个文件
         */
        public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback callback, Object tag) {
            // Wraps the single key and file in one-element arrays. A null file leaves only the
            // params in the body.
            postAsyn(url, new String[]{fileKey}, new File[]{file}, params, callback, tag);
        }

        private String guessMimeType(String name) {
            // Looks up the type from the file name's extension in the JDK file-name map; an
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.getFileNameMap().getContentTypeFor(name);
            return type == null ? "application/octet-stream" : type;
        }
    }

    public static class Param {
        /**
         * Package-private fields, read directly by UploadDelegate when it builds the form parts.
         */
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 回调（主线程）；onResponse 收到的是响应体字符串
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        /**
         * deliveryResult only ever passes the response body String here.
         */
        public abstract void onResponse(T response);
    }
}
