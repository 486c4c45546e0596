package org.njord.credit.config;

import java.util.HashMap;
import java.util.Map;

import org.njord.account.core.task.TaskNode;
import org.njord.booster.account.BoosterAccount;

/**
 * Stand-in for the credit SDK's config: it keeps the task states, reporter, task node and page
 * handlers the app sets.
 */
public final class CreditConfig {
    public final Map<Integer, Integer> taskStates = new HashMap<>();
    public BoosterAccount.Reporter reporter;
    public TaskNode node;
    /** Page handlers by page name; null until the app makes the map. */
    public Map<String, CreditPageHandler> pageHandlers;
}
