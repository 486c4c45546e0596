package org.njord.credit.config;

/**
 * Stand-in for the credit SDK's page handler, which the app hands in per page. The stand-in opens
 * no credit page, so it calls nothing on it.
 */
public interface CreditPageHandler {
}
