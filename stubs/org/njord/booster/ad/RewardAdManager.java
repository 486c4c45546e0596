package org.njord.booster.ad;

import android.content.Context;

/**
 * Stand-in for the account SDK's reward ad manager. No ad network is reached, so reload loads
 * nothing.
 */
public final class RewardAdManager {
    private static RewardAdManager instance;

    private final Context context;

    private RewardAdManager(Context context) {
        this.context = context;
    }

    public static synchronized RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager(context);
        }
        return instance;
    }

    public void reload() {
    }
}
