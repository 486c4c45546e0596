package com.quameza.settings.hb;

import com.hb.HummingBird;
import com.renrenor.tools.booster.app.BoosterApplication;

/**
 * The app's listener of the HummingBird SDK.
 */
public final class HummingBirdListener implements HummingBird.Listener {
    /**
     * Takes the application but keeps nothing from it.
     */
    public HummingBirdListener(BoosterApplication application) {
    }
}
