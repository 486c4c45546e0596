package org.solrirel.litebrowser.adblock;

/**
 * A site row of the ad-block settings list: the page host and the number of ads blocked there.
 */
public final class AdBlockSiteItem {
    public String host;
    public int blockCount;
}
