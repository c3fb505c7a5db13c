package com.telnobex.sq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web page view: script and page storage on, and, once a listener is registered, each
 * finished page, each failed load and each download the page starts is told to it.
 */
public class JAWebView extends WebView {

    /** What the hosting screen hears of the page. */
    public interface WebViewListener {
        void onPageFinished(String url);

        /**
         * A load failed: isMainFrame is whether the page itself (not one of its parts) failed,
         * errorCode the HTTP status (404, 500, ...) or the WebViewClient error code.
         */
        boolean onPageError(Boolean isMainFrame, int errorCode);

        /** The page started a download of an attachment, name guessed from its headers. */
        void onFileDownload(String url, String name);

        /** The page started a download with no attachment header. */
        void onDownload(String url);
    }

    public JAWebView(Context context) {
        super(context);
        init();
    }

    public JAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JAWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void registenerListener(final WebViewListener listener) {
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (TextUtils.isEmpty(contentDisposition)) {
                listener.onDownload(url);
            } else {
                listener.onFileDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                listener.onPageError(request.isForMainFrame(), error.getErrorCode());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                listener.onPageError(request.isForMainFrame(), response.getStatusCode());
            }
        });
    }
}
