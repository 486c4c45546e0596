package org.saturn.stark.nativeads;

/**
 * Stand-in for the ad SDK's ad network types.
 */
public enum d_2 {
    UNKNOWN, UNION_OFFER, UNION_RECOMMEND_NATIVE, FAMILY_APP_UNION, FACEBOOK_NATIVE, ADMOB_NATIVE,
    APP_LOVIN_NATIVE, MY_TARGET_NATIVE, ATHENE_OFFER
}
