/*
 * Static slots for screen and service classes; each stays null until start-up code assigns it, so
 * readers must run after that.
 */
package com.renrenor.tools.booster.ui;

/**
 * The app's screens and service, named at start-up for the parts that open them.
 */
public final class UiClasses {
    public static Class<?> boostActivity;
    public static Class<?> homeActivity;
    public static Class<?> resultActivity;
    public static Class<?> mainService;
}
