package org.saturn.splash.sdk.config;

import java.util.List;

/**
 * Stand-in for the splash SDK's info provider, through which the app answers who and where it
 * is.
 */
public interface SplashInfoProvider {
    byte[] getSignatureHash();

    String getClientId();

    List<String> getChannelList();

    String getDeviceId();

    String getExtra();

    String getChannel();
}
