/*
 * Shows an item's HTML in a WebView, with two tabs switching between the description and the
 * properties. onUpdateView stores the data and loads the description. The tab listener only loads
 * once data has been set. The page is reloaded when the fragment pauses or becomes invisible.
 * onDestroyView tears the WebView down before the fields are unbound.
 */
package com.jr.jingren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.utils.WebUtils;

/**
 * WebViewFragment
 */
public class DetailsFragment extends BaseFragment {

    @Bind(R.id.details_radio)
    RadioGroup detailsRadio;
    @Bind(R.id.web_view)
    WebView webView;
    private DetailData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // resumeTimers acts on every WebView in the process, not just this one.
        webView.resumeTimers();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        detailsRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before onUpdateView has supplied data, switching tabs does nothing.
                if (data != null) {
                    switch (checkedId) {
                        case R.id.details_r1:
                            // A null base URL means relative paths in the HTML are not resolved
                            // against any site.
                            webView.loadDataWithBaseURL(null, data.getGoods().getGoods_desc(), "text/html", "utf-8", null);
                            break;
                        case R.id.details_r2:
                            webView.loadDataWithBaseURL(null, data.getProperties(), "text/html", "utf-8", null);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while webView is still unbound, so it
        // is null-checked here.
        if (!isVisibleToUser) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.reload();
    }

    /**
     * Always loads the description, whichever tab is currently checked. It needs the view created
     * and data.getGoods() non-null.
     */
    public void onUpdateView(DetailData data) {
        this.data = data;
        webView.loadDataWithBaseURL(null, data.getGoods().getGoods_desc(), "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind, because unbind nulls the webView field.
        WebUtils.getInstance().destroyWebView(webView);
        ButterKnife.unbind(this);
    }

}
