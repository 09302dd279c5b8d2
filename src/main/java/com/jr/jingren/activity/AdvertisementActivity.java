package com.jr.jingren.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.AdvertisementData;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.WebJavaScriptUtil;
import com.jr.jingren.data.Constants;

/**
 * 启动广告
 * Started by SplashActivity on top of the next screen. Shows the launch ad and closes itself when
 * the countdown ends, on skip, or after a tap has followed the ad's app link.
 */
public class AdvertisementActivity extends BaseActivity {

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.skip_tv)
    TextView skipTv;

    /**
     * Seconds left before the screen closes by itself.
     */
    private int time = 3;
    private AdvertisementData data;
    private Handler handler = new Handler();

    /**
     * Each tick lowers time by one. Starting at 3, the label shows "跳过 2", then "跳过 1", and the
     * third tick, about three seconds after onCreate, finishes.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0) {
                finish();
            } else {
                skipTv.setText("跳过 " + time);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        // The countdown runs from the start, so a slow or failed request never keeps this screen
        // over the app.
        skipTv.setText("跳过 " + time);
        handler.postDelayed(timeRunnable, 1000);
        initHttp();
    }

    private void initHttp() {
        MainApi.getInstance(this).getLaunchAd(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The answer can arrive after skip or the countdown has already closed the screen.
                // In that case nothing is loaded into it.
                if (isFinishing()) {
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    // data is set only here. Until then a tap on the image does nothing.
                    data = GsonUtil.fromJSONData(new Gson(), result, AdvertisementData.class);
                    Glide.with(AdvertisementActivity.this).load(data.getImage()).into(img);
                } else {
                    // No ad: nothing to show.
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.img)
    public void imgClick() {
        // With no ad loaded or no link, a tap keeps the screen and the countdown running.
        if (data != null && !TextUtils.isEmpty(data.getLink())) {
            new WebJavaScriptUtil(this).AppLinkIntent(data.getLink());
            finish();
        }
    }

    @OnClick(R.id.skip_tv)
    public void skipClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed so a pending tick cannot call finish or touch skipTv once the activity is
        // destroyed.
        handler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }
}
