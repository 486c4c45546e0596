/*
 * Keeps only the root view; the builder's id fields go unread.
 */
package org.saturn.stark.nativeads;

import android.view.View;

/**
 * Stand-in for the ad SDK's view binder under its plain name.
 */
public class NativeViewBinder extends s_2 {
    NativeViewBinder(View root) {
        super(root);
    }

    public static class Builder {
        final View root;
        public int mediaViewId;
        public int iconImageId;
        public int titleId;
        public int textId;
        public int adChoiceViewGroupId;
        public int callToActionId;

        public Builder(View root) {
            this.root = root;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder(root);
        }
    }
}
