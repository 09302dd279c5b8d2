/*
 * Builds the app's general requests, covering index content, city lookup, account actions and
 * uploads, all against one api.php endpoint. Reads go through the inherited getRequest. Login,
 * registration and password reset go through postRequest, so the password is sent in the form
 * body. The two upload methods skip both and post multipart directly through OkHttpClientManager's
 * upload delegate, each reporting the reply the same way the inherited methods do. One lazily
 * built instance serves the whole process.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Api接口
 */
public class MainApi extends ApiClient {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static MainApi instance;

    /**
     * The first Context is kept; later calls return the same object whatever cx they pass.
     */
    public static MainApi getInstance(Context cx) {
        synchronized (MainApi.class) {
            if (instance == null) {
                instance = new MainApi(cx);
            }
        }
        return instance;
    }

    public MainApi(Context cx) {
        super(cx);
    }

    //获取服务器时间
    public void getServerTime(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "serverTime");

        // Signed like every other GET, using the current Constants.timeDifference.
        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //获取热门城市
    public void getHotCities(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "location");
        params.put("a", "hotCitys");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //获取城市列表
    public void getCityList(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "location");
        params.put("a", "citylist");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //城市搜索
    public void searchCity(String key, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "location");
        params.put("a", "search");
        // The search text is sent as city_name in the query string.
        params.put("city_name", key);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //获取顶部图片
    public void getTopBanners(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "top_banner");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //获取通知头条
    public void getHeadlines(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "headlines");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //获取引导页
    public void getGuidePages(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "guidePages");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //登录
    public void login(String phone, String password, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "login");
        params.put("username", phone);
        params.put("password", password);

        // POST keeps the password out of the URL, and postRequest logs only the URL.
        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //发送验证码
    public void sendSms(String phone, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "send_sms");
        // The phone number goes in the query string; getRequest logs the URL without its query.
        params.put("phone", phone);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //校验验证码是否正确
    public void checkSms(String phone, String code, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "check_sms");
        params.put("phone", phone);
        // The code travels in the query string alongside the phone number.
        params.put("code", code);

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //注册
    public void register(String password, String phone, String code, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "register");
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);

        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //重置密码
    public void resetPassword(String password, String phone, String code, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "get_password_phone");
        params.put("phone", phone);
        params.put("code", code);
        params.put("new_password", password);

        postRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }


    //秒杀
    public void getSeckill(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "seckill");

        // Like the other index reads, this takes no arguments beyond the callback.
        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //闪屏广告
    public void getLaunchAd(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "launchAd");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //版本更新
    public void getVersion(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "index");
        params.put("a", "version");

        getRequest("https://www.shop-api.example/api.php?", params, getResultCallBack);
    }

    //上传图片拼单
    public void uploadPhotoOrder(ArrayList<String> paths, String remarks, final GetResultCallBack getResultCallBack) {

        // Both arrays are sized to paths so keys[i] pairs with files[i] during the upload.
        File[] files = new File[paths.size()];
        String[] keys = new String[paths.size()];

        for (int i = 0; i < paths.size(); i++) {
            // Images are decoded with size 1000 here, against 500 in publishShuoshuo, then shrunk
            // by getSmallBitmap with 200; only a non-empty path fills index i.
            Bitmap bit = BitmapUtils.decodeBitmapWithSize(paths.get(i), 1000.0F);
            String picPath = BitmapUtils.getSmallBitmap(bit, 200);
            if (!TextUtils.isEmpty(picPath)) {
                files[i] = new File(picPath);
                keys[i] = "file[]";
            }
        }

        String url = "https://www.shop-api.example/api.php?";
        // Multipart post with the action fixed in the query string and remarks as a form field; it
        // does not pass through postRequest.
        OkHttpClientManager.getUploadDelegate().postAsyn(url + "c=index&a=add_photo_order", keys, files, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("remarks", remarks),
        }, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Request request, Exception e) {
                // No toast here; the callback receives the request's text form with TYPE_FAIL.
                getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            public void handleResponse(String response) {
                Log.e("response=============", response);
                try {
                    // isParse decides between TYPE_SUCCESS and TYPE_FAIL; exceptions are printed
                    // and the callback may then be skipped.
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


    //保存入驻信息
    public void saveShopInfo(String filePath, String real_name, String province, String city, String shop_name, final GetResultCallBack getResultCallBack) {

        String url = "https://www.shop-api.example/api.php?";
        OkHttpClientManager.getUploadDelegate().postAsyn(url + "c=user&a=save_shopinfo",
                "file", new File(filePath),
                new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("real_name", real_name),
                        new OkHttpClientManager.Param("province", province),
                        new OkHttpClientManager.Param("city", city),
                        new OkHttpClientManager.Param("shop_name", shop_name),
                }, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Same failure path as the other uploads: no toast, only TYPE_FAIL with
                        // the request's text form.
                        getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
                    }

                    public void handleResponse(String response) {
                        Log.e("response=============", response);
                        try {
                            // Success is decided by isParse, exactly as in the other upload
                            // callbacks.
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
