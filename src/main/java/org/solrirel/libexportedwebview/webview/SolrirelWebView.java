/*
 * A WebView with JavaScript on that forwards its page and dialog hooks to one WebViewCallback
 * given through setWebViewCallback; until that call the default clients stay in place. It also
 * handles the back key and teardown: handleBackPressed steps back through the history, and
 * destroyWebView stops loading and detaches the view before destroying it.
 */
package org.solrirel.libexportedwebview.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.solrirel.litebrowser.settings.PrefsUtil;
import org.solrirel.litebrowser.utils.PageHostUtil;

/**
 * WebView whose page hooks go to a WebViewCallback.
 */
public class SolrirelWebView extends WebView {
    public SolrirelWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public final void setWebViewCallback(final WebViewCallback callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The url is kept in the WebView when either hook returns true; shouldHandleUrl is
                // asked first, and shouldOverrideUrlLoading only when it returns false.
                return callback.shouldHandleUrl(url) || callback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start stores its url in preferences under KEY_CURRENT_PAGE_URL; the
                // callback is not told of it.
                PrefsUtil.putString(getContext(), PageHostUtil.KEY_CURRENT_PAGE_URL, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The callback gets only the handler, to proceed or cancel with, and the failing
                // url.
                callback.onReceivedSslError(handler, error.getUrl());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return callback.onJsAlert(url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return callback.onJsConfirm(url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The prompt's default value is not passed on.
                return callback.onJsPrompt(url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return callback.onJsBeforeUnload(url, message, result);
            }

            @Override
            public View getVideoLoadingProgressView() {
                return callback.getVideoLoadingProgressView();
            }
        });
    }

    /**
     * Goes one page back when there is one; true when it did.
     */
    public final boolean handleBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public final void destroyWebView() {
        // Stops loading and removes the view from its parent before destroy(), since a WebView is
        // to be destroyed only once it is detached.
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
