package com.renrenor.tools.booster.app;

import org.neptune.download.DownloadConfig;

/**
 * The app's reporter of the remote-config SDK's downloads.
 */
final class BoosterApplication$10 implements DownloadConfig.Reporter {
    BoosterApplication$10(BoosterApplication app) {
    }
}
