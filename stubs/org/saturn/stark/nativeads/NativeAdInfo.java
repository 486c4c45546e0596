package org.saturn.stark.nativeads;

/**
 * Stand-in for the ad SDK's ad content under its plain names.
 */
public class NativeAdInfo extends q_2 {
    public String title;
    public String text;
    public String callToAction;
    public NativeImage iconImage;
    public NativeImage mainImage;
}
