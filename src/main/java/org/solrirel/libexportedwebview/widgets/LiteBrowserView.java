package org.solrirel.libexportedwebview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.solrirel.libexportedwebview.webview.SolrirelWebView;
import org.solrirel.libexportedwebview.webview.WebViewCallback;

/**
 * Holds a SolrirelWebView and hands its hooks to the screen that hosts it, when that screen
 * implements WebViewCallback.
 */
public class LiteBrowserView extends FrameLayout {
    private final SolrirelWebView webView;

    public LiteBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new SolrirelWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (context instanceof WebViewCallback) {
            webView.setWebViewCallback((WebViewCallback) context);
        }
    }

    public SolrirelWebView getWebView() {
        return webView;
    }
}
