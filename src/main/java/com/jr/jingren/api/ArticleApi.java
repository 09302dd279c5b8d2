/*
 * Builds article and shuoshuo requests against a single api.php endpoint, choosing the server
 * action through the c and a parameters. Most calls go through the inherited getRequest, so every
 * parameter, comment text included, travels in the query string. commentShuoshuo uses postRequest
 * instead. publishShuoshuo shrinks the chosen images and uploads them as multipart through the
 * upload delegate. Every caller in the process shares one lazily built instance.
 */
package com.jr.jingren.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章和说说相关API
 */
public class ArticleApi extends ApiClient {

    /**
     * Single instance shared by every caller, created on the first getInstance call.
     */
    private static ArticleApi instance;

    /**
     * Only the first Context is kept; later calls ignore cx and return the same object. The null
     * check runs inside the class lock, so two concurrent first calls still build only one
     * instance.
     */
    public static ArticleApi getInstance(Context cx) {
        synchronized (ArticleApi.class) {
            if (instance == null) {
                instance = new ArticleApi(cx);
            }
        }
        return instance;
    }

    public ArticleApi(Context cx) {
        super(cx);
    }

    //获取发现页导航栏
    public void getDiscoverNav(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "discover_nav");

        // The base URL ends in '?' because getRequest appends the query pairs directly to it.
        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //发现文章列表
    public void getArticleList(int page, String articleMenuId, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "art_list");
        // page is sent as its decimal text, e.g. 2 becomes "2"; articleMenuId is passed through
        // unchecked.
        params.put("id", articleMenuId);
        params.put("page", page + "");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //文章详情
    public void getArticleInfo(String articleId, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "info");
        // Articles are keyed by aid, whereas the shuoshuo calls below use sid.
        params.put("aid", articleId);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //文章点赞
    public void likeArticle(String articleId, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "zan");
        params.put("aid", articleId);

        // Sent with GET, so a like goes out with the timestamp and sign in the URL.
        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //文章评论
    public void commentArticle(String articleId, String parentId, String content, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "comment");
        params.put("aid", articleId);
        params.put("content", content);
        // parent_id and content are put without checks; because this goes through getRequest, the
        // comment text ends up in the query string.
        params.put("parent_id", parentId);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //文章的评论列表
    public void getArticleComments(int page, String aid, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "comment_list");
        params.put("aid", aid);
        // Paging works the same way as getArticleList, keyed by aid rather than id.
        params.put("page", "" + page);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //说说的评论列表
    public void getShuoshuoComments(int page, String sid, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "comment_list");
        params.put("sid", sid);
        // Same paging as the article comment list but under the shuoshuo group, keyed by sid.
        params.put("page", "" + page);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //说说的评论
    public void commentShuoshuo(String sid, String parentId, String content, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "comment");
        params.put("sid", sid);
        params.put("content", content);
        params.put("parent_id", parentId);

        // Unlike commentArticle, this uses postRequest, so the comment text goes in the form body
        // instead of the URL.
        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //说说列表
    public void getShuoshuoList(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "shuoshuo_list");
        // Takes no id; only the page number selects which part of the list is returned.
        params.put("page", "" + page);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //说说详情
    public void getShuoshuoInfo(String sid, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "info");
        params.put("sid", sid);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //说说点赞
    public void likeShuoshuo(String sid, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "zan");
        // Keyed by sid; sent with GET, the same as likeArticle.
        params.put("sid", sid);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //我的消息
    public void getMyMessages(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "shuoshuo");
        params.put("a", "my_message");
        // Paging only; no user id is added here, so which user's messages come back is left to the
        // server.
        params.put("page", "" + page);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //发表说说
    public void publishShuoshuo(List<String> paths, String content, final GetResultCallBack getResultCallBack) {

        // Both arrays are sized to paths so that keys[i] pairs with files[i] when passed to the
        // upload delegate.
        File[] files = new File[paths.size()];
        String[] keys = new String[paths.size()];

        for (int i = 0; i < paths.size(); i++) {
            // Each image is decoded with size 500 and then shrunk by getSmallBitmap with 200; a
            // key and file are set for index i only when a non-empty path comes back.
            Bitmap bit = BitmapUtils.decodeBitmapWithSize(paths.get(i), 500.0F);
            String picPath = BitmapUtils.getSmallBitmap(bit, 200);
            if (!TextUtils.isEmpty(picPath)) {
                files[i] = new File(picPath);
                keys[i] = "file[]";
            }
        }

        // The shuoshuo text is logged before the upload starts.
        Log.e("==============", content);

        // Posted as multipart directly through the upload delegate rather than postRequest, with
        // the action fixed in the query string and content sent as a form field.
        OkHttpClientManager.getUploadDelegate().postAsyn("https://www.shop-api.example/api.php?" + "c=shuoshuo&a=publish_shuoshuo", keys, files, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("content", content),
        }, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike ApiClient, no toast is shown on error; the callback only receives the
                // request's text form with TYPE_FAIL.
                getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            public void handleResponse(String response) {
                Log.e("response=============", response);
                try {
                    // Same success test as ApiClient: isParse chooses TYPE_SUCCESS or TYPE_FAIL,
                    // and exceptions are only printed.
                    if (OkHttpClientManager.isParse(response)) {
                        getResultCallBack.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, context);
    }

}
