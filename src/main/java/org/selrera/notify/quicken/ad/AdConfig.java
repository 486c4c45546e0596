/*
 * Settings for native ads: whether they are on, source strategy, click and expiry strategies, wait
 * and timeout durations, and a reload from a Context.
 */
package org.selrera.notify.quicken.ad;

import android.content.Context;

public interface AdConfig {

    boolean isAdEnabled();

    String getAdSourceStrategy();

    /**
     * 广告拉取等待时间
     */
    long getAdWaitingMillis();

    long getAdTimeoutMillis();

    boolean isAdRequestTypeEnabled();
    void reload(Context context);

    String getAdClickStrategy();
    String getAdExpiredStrategy();
}
