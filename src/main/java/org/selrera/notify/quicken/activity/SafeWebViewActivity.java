/*
 * Shows a single web page, whose URL arrives through the intent, in a full-screen browser view.
 * startWithUrl packages the URL, and onCreate loads it into the web view of the layout's
 * LiteBrowserView. The lifecycle methods forward resume, pause and destroy to that web view, and
 * the back key goes to the page first. The WebViewCallback hooks are implemented with fixed
 * results.
 */
package org.selrera.notify.quicken.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.solrirel.libexportedwebview.webview.SolrirelWebView;
import org.solrirel.libexportedwebview.webview.WebViewCallback;
import org.solrirel.libexportedwebview.widgets.LiteBrowserView;
import org.selrera.notify.R;

public class SafeWebViewActivity extends Activity implements WebViewCallback {

    public static void startWithUrl(Context context, String url) {
        // A null context or URL starts nothing.
        if (context == null || url == null) return;

        Intent activityIntent = new Intent(context, SafeWebViewActivity.class);
        activityIntent.putExtra("URL_CONTENT", url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(activityIntent);
    }

    private SolrirelWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView for the untitled window to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_notify_quicken_notify_clean_safe_activity_webview);

        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL_CONTENT");
        }

        // TextUtils.isEmpty also covers a null extra. The page then stays blank and webView stays
        // null, which is why every later method checks it.
        if (TextUtils.isEmpty(url)) return;

        LiteBrowserView view = findViewById(R.id.notify_clean_browser_view);
        webView = view.getWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null) {
            webView.onPause();
        }
    }

    /**
     * If the page handles back, the key is consumed. Otherwise, and for any other key, the default
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先交给网页处理
        return (keyCode == KeyEvent.KEYCODE_BACK
                && webView != null
                && webView.handleBackPressed())
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
    }

    /**
     * Each callback below returns false or null, so none of them claims the event.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

    }

    @Override
    public final void onReceivedSslError(SslErrorHandler handler, String url) {

    }

    @Override
    public final boolean onJsAlert(String url, String message, JsResult result) {
        return false;
    }

    @Override
    public final boolean onJsConfirm(String url, String message, JsResult result) {
        return false;
    }

    @Override
    public final boolean onJsPrompt(String url, String message, JsPromptResult result) {
        return false;
    }

    @Override
    public final boolean onJsBeforeUnload(String url, String message, JsResult result) {
        return false;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public final boolean shouldHandleUrl(String url) {
        return false;
    }
}
