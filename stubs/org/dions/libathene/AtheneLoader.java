package org.dions.libathene;

import android.content.Context;

/**
 * Stand-in for the Athene SDK's config loader. It caches no config, so a refresh after the
 * config file changes has nothing to reload.
 */
public final class AtheneLoader {
    private AtheneLoader() {
    }

    public static void refresh(Context context) {
    }
}
