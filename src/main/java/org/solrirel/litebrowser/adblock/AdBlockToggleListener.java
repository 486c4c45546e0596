package org.solrirel.litebrowser.adblock;

/**
 * Told when the user turns ad blocking on or off in the settings list.
 */
public interface AdBlockToggleListener {
    /**
     * Called after the new state has been saved.
     */
    void onToggle(boolean enabled);
}
