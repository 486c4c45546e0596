/*
 * Holds an ad's content, network type and expiry time; binding through either prepare overload
 * marks it shown and keeps the binder's root view, and destroy drops the view and listener.
 */
package org.saturn.stark.nativeads;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad. The stand-in loader never fills, so no ad is ever made;
 * these members let the app's ad code compile and run.
 */
public class NativeAd extends e_2 {
    public interface EventListener {
        void onImpression(View view);
        void onClick(View view);
    }

    private final NativeAdInfo info;
    private final d_2 type;
    private final long expireAt;
    private EventListener eventListener;
    private View attachedView;
    private boolean shown;
    private boolean destroyed;

    NativeAd(NativeAdInfo info, d_2 type, long expireAt) {
        this.info = info;
        this.type = type;
        this.expireAt = expireAt;
    }

    public NativeAdInfo getAdInfo() {
        return info;
    }

    public d_2 getAdType() {
        return type;
    }

    @Override
    public q_2 c() {
        return info;
    }

    @Override
    public d_2 a() {
        return type;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireAt;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void prepare(NativeViewBinder binder) {
        a(binder);
    }

    public void prepare(NativeViewBinder binder, List<View> clickViews) {
        a(binder, clickViews);
    }

    @Override
    public void a(s_2 binder) {
        attachView(binder.root);
        shown = true;
    }

    @Override
    public void a(s_2 binder, List<View> clickViews) {
        a(binder);
    }

    public void attachView(View view) {
        attachedView = view;
    }

    public void clear(View view) {
        if (attachedView == view) {
            attachedView = null;
        }
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        destroyed = true;
        attachedView = null;
        eventListener = null;
    }
}
