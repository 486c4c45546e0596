package org.saturn.stark.nativeads;

import android.view.View;

/**
 * Stand-in for the ad SDK's view binder under its obfuscated name; a_2 is its builder, whose int
 * fields are view ids (c title, e call to action, f main image, g icon, h ad choices, j media).
 */
public class s_2 {
    final View root;

    s_2(View root) {
        this.root = root;
    }

    public static class a_2 {
        final View root;
        public int c;
        public int e;
        public int f;
        public int g;
        public int h;
        public int j;

        public a_2(View root) {
            this.root = root;
        }

        public s_2 a() {
            return new s_2(root);
        }
    }
}
