package org.solrirel.litebrowser.adblock;

/**
 * A site row of the ad-block settings list. The list only counts these rows; it reads nothing
 * from them.
 */
public final class AdBlockSiteItem {
}
