package org.saturn.stark.interstitial.comb;

/**
 * Stand-in for the ad SDK's interstitial options, which no stand-in load reads.
 */
public final class InterstitialAdOptions {
    public static final class Builder {
        public Builder setOption(int type, String value) {
            return this;
        }

        public InterstitialAdOptions build() {
            return new InterstitialAdOptions();
        }
    }
}
