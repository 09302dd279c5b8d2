/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript on,
 * sending ApiClient's common parameters as extra request headers. A WebViewClient toggles the
 * progress bar, shows the close button only while the WebView has back history, and lets WebUtils
 * decide each link navigation. MyWebChromeClient copies the page title into the header and feeds
 * load progress to the bar. The back key and the back button step through history first and close
 * the activity when none is left; the close button always closes it.
 */
package com.jr.jingren.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WebJavaScriptUtil;
import com.jr.jingren.utils.WebUtils;

public class WebActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_left_close_tv)
    TextView closeTv;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(WebActivity.this));
        closeTv.setTypeface(TypefaceUtil.getTypeface(WebActivity.this));

        url = getIntent().getStringExtra("url");

        // WebView timers are shared by every WebView in the process, so this restarts JavaScript
        // timers if they were paused before this page loads.
        webView.resumeTimers();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked after each finished load, so closeTv appears once the user has navigated
                // past the first page and hides again on returning to it.
                if (webView.canGoBack()) {
                    closeTv.setVisibility(View.VISIBLE);
                } else {
                    closeTv.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
                Log.e("===========", "加载完成");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showShort("加载失败，请重新加载");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; returning false
                // lets it load in place.
                return WebUtils.getInstance().webUrlIntent(WebActivity.this, url);
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach the WebJavaScriptUtil instance through the global name "Android".
        webView.addJavascriptInterface(new WebJavaScriptUtil(this), "Android");
        // The map is sent as additional HTTP headers on this first request only, not on later
        // navigations.
        webView.loadUrl(url, ApiClient.getCommonParams());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.all_title_left_close_tv)
    public void leftCloseClick() {
        finish();
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            allTitleName.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onDestroy() {
        // WebUtils tears down the WebView before the activity's own destruction runs.
        WebUtils.getInstance().destroyWebView(webView);
        super.onDestroy();
    }
}
