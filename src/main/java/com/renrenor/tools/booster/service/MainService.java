package com.renrenor.tools.booster.service;

/**
 * The app's main service, kept running while the app is in use.
 */
public class MainService extends BaseMainService {
}
