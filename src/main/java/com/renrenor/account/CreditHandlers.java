package com.renrenor.account;

import org.njord.credit.config.CreditPageHandler;

/**
 * The app's handlers of the credit SDK's screens.
 */
public final class CreditHandlers {
    /**
     * The handler of the credit centre page.
     */
    public static final class PageHandler implements CreditPageHandler {
    }
}
