/*
 * Keeps the credit actions as an a_2 loaded from credit_action.prop, and rebuilds it whenever a
 * prop-file update names that file.
 */
package com.renrenor.account;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * The credit actions the account screens offer, delivered as credit_action.prop.
 */
public final class CreditActionService {
    private static final String FILE_NAME = "credit_action.prop";
    public static a_2 actions;

    /**
     * Reads the actions anew when their file was updated.
     */
    public static void onPropUpdated(Context context, String fileName) {
        // Updates for other file names are ignored, and actions stays null until the first
        // matching update arrives.
        if (FILE_NAME.equals(fileName)) {
            actions = new a_2(context, FILE_NAME);
        }
    }
}
