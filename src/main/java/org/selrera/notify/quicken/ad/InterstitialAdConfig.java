/*
 * Settings for interstitial ads: whether they are on, source strategy, fetch timeout in
 * milliseconds, click strategy and source, expiry strategy, and a reload from a Context.
 */
package org.selrera.notify.quicken.ad;

import android.content.Context;

public interface InterstitialAdConfig {
    /**
     * 是否开启广告
     */
    boolean isInterstitialAdEnabled();

    /**
     * 广告源策略
     */
    String getInterstitialAdSourceStrategy();

    /**
     * 广告拉取等待时间：毫秒
     */
    long getInterstitialAdTimeoutMillis();

    int getInterstitialAdClickStrategy();

    String getInterstitialAdClickSource();
    String getInterstitialAdExpiredStrategy();
    void reload(Context context);
}
