/*
 * Hosts a WebView that loads the url argument when the view is created and reloads it on a
 * pull-to-refresh. The WebViewClient keeps the refresh spinner in step with page loads, and the
 * hasError flag keeps a page that failed in the main frame hidden once it finishes. loadUrl and
 * the refresh listener clear that flag before loading. The WebView is paused, resumed and
 * destroyed along with the fragment's callbacks, so it is in use only between onCreateView and
 * onDestroyView.
 */
package com.garbeno.abssstations.ui.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garbeno.abssstations.ui.BaseFragment;
import com.garbeno.abssstations.util.NetworkUtils;

import es.radio.vidafm.R;

/**
 * Shows the page from the "url" argument with pull-to-refresh. A main-frame load error hides the WebView.
 */
public class WebViewFragment extends BaseFragment {

    private String url;
    /**
     * Set only by a main-frame error and read in onPageFinished to choose the WebView's
     * visibility.
     */
    private boolean hasError = false;
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The spinner stops at every page finish, whether or not the load failed.
            refreshLayout.setRefreshing(false);
            // hasError stays set from onReceivedError until the next loadUrl or refresh clears it,
            // so a failed page stays hidden after it finishes.
            if (hasError) {
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Started on each page start, so it also spins for link navigation inside the page.
            refreshLayout.setRefreshing(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only the page itself failing hides it; a failed image or script leaves it shown.
            if (request.isForMainFrame()) {
                hasError = true;
                webView.setVisibility(View.GONE);
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        public void onHideCustomView() {
            super.onHideCustomView();
        }
    };

    private void loadUrl(String url) {
        hasError = false;
        // A null url or no network stops any load and hides the view without loading anything.
        // Pull-to-refresh calls reload and does not go back through this method.
        if (url == null || !NetworkUtils.isNetworkAvailable(getContext())) {
            if (webView != null) {
                webView.stopLoading();
                webView.setVisibility(View.GONE);
            }
        } else {
            if (webView != null) {
                webView.stopLoading();
                webView.loadUrl(url);
                // The cache and history are cleared right after the load is started.
                webView.clearCache(true);
                webView.clearHistory();
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The url travels in the fragment arguments, so it is available again in onCreate after
     * recreation.
     */
    public static WebViewFragment newInstance (String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    //configure webView
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Disables file access and file-URL access for pages in this WebView.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes onCreateView has already set webView, which holds whenever the fragment is
        // paused or resumed.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments the url stays null, and loadUrl then hides the view.
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(true);
        // The WebView draws with a software layer instead of hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        refreshLayout = view.findViewById(R.id.refreshlayout);

        configureWebView();

        refreshLayout.setOnRefreshListener(() -> {
            // Clearing the flag before the reload lets a successful reload show the page again in
            // onPageFinished.
            hasError = false;
            webView.reload();
        });

        //Load url
        loadUrl(url);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView along with the fragment's view; a later onCreateView inflates a new
        // one.
        webView.destroy();
    }
}
