package org.saturn.stark.nativeads;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad under its obfuscated name; NativeAd is the same ad under its
 * plain name.
 */
public abstract class e_2 {
    /** The ad's content. */
    public abstract q_2 c();

    /** The ad's network type. */
    public abstract d_2 a();

    /** Binds the ad to the views the binder names; the whole ad view is clickable. */
    public abstract void a(s_2 binder);

    /** Binds the ad; only the given views are clickable. */
    public abstract void a(s_2 binder, List<View> clickViews);
}
