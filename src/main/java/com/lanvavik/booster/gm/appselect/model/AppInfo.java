/*
 * A plain holder that the scanner fills; the selection list reads only its label and package name.
 */
package com.lanvavik.booster.gm.appselect.model;

/**
 * An installed launcher app found by the scan.
 */
public final class AppInfo {
    public CharSequence label;
    public String packageName;
    public boolean isSystem;
    public int launchCount;
}
