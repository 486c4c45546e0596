package org.saturn.stark.nativeads;

/**
 * Stand-in for the ad SDK's native request parameters, which no stand-in load reads.
 */
public final class NativeRequestParams {
    public static final class Builder {
        public boolean prefetchIcon;
        public boolean prefetchImage;
        public boolean prefetchMedia;
        public long expireTime;

        public Builder setTag(String tag) {
            return this;
        }

        public NativeRequestParams build() {
            return new NativeRequestParams();
        }
    }
}
