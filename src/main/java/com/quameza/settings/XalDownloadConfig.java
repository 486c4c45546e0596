/*
 * Lazily creates one shared config backed by "xal_download_config.prop" with double-checked
 * locking on a volatile field. It adds no accessors beyond those inherited from a_2.
 */
package com.quameza.settings;

import android.content.Context;

import org.interlaken.common.a.a_2;

public class XalDownloadConfig extends a_2 {

    private static volatile XalDownloadConfig instance;

    public static XalDownloadConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (XalDownloadConfig.class) {
                if (instance == null) {
                    instance = new XalDownloadConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private XalDownloadConfig(Context context) {
        super(context, "xal_download_config.prop");
    }
}
