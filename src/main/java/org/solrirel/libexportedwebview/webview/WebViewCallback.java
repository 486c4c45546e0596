/*
 * Answers the hooks SolrirelWebView forwards. The url hooks decide whether a load stays in the
 * WebView, and each JS dialog hook returns true when the host shows the dialog itself and settles
 * the result it is given.
 */
package org.solrirel.libexportedwebview.webview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * The hooks of a SolrirelWebView that its host screen answers.
 */
public interface WebViewCallback {
    boolean shouldOverrideUrlLoading(WebView view, String url);
    void onPageFinished(WebView view, String url);
    void onReceivedSslError(SslErrorHandler handler, String url);
    boolean onJsAlert(String url, String message, JsResult result);
    boolean onJsConfirm(String url, String message, JsResult result);
    boolean onJsPrompt(String url, String message, JsPromptResult result);
    boolean onJsBeforeUnload(String url, String message, JsResult result);
    View getVideoLoadingProgressView();
    boolean shouldHandleUrl(String url);
}
