package org.saturn.stark.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.saturn.stark.nativeads.listener.NativeAdLoadListener;

/**
 * Stand-in for the ad SDK's native ad loader. No ad network is reached: every load answers, on
 * the main looper, that there is no fill.
 */
public final class NativeAdLoader {
    public final Controller controller = new Controller();
    NativeAdLoadListener listener;

    public void setLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public final class Controller {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean loading;
        private boolean destroyed;

        public boolean isLoading() {
            return loading;
        }

        public void load() {
            if (loading || destroyed) {
                return;
            }
            loading = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    if (!destroyed && listener != null) {
                        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                    }
                }
            });
        }

        public void destroy() {
            destroyed = true;
            loading = false;
        }
    }

    /**
     * Takes the request's placement, source and parameters, which the stand-in never sends.
     */
    public static final class Builder {
        public Builder(Context context, String placementId) {
        }

        public Builder setSource(String source, long timeout) {
            return this;
        }

        public Builder setRequestParams(NativeRequestParams params) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader();
        }
    }
}
