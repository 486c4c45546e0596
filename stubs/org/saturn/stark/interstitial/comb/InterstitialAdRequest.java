package org.saturn.stark.interstitial.comb;

/**
 * Stand-in for the ad SDK's interstitial request, which the stand-in loader never sends.
 */
public final class InterstitialAdRequest {
    public static final class Builder {
        public InterstitialAdOptions options;
        public String tag;

        public Builder setSource(String source, long timeout) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
