/*
 * One constant switch; with DEBUG false, every branch it guards is skipped.
 */
package com.lanvavik.booster.gm;

/**
 * Build switches of the game master.
 */
public final class BuildFlags {
    public static final boolean DEBUG = false;
}
