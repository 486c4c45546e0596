package org.interlaken.common.prop;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the config SDK's prop-file config under its plain name. It is the same config as
 * {@link a_2}: it reads the named properties file from the app's files folder.
 */
public class BaseProp extends a_2 {
    public BaseProp(Context context, String fileName) {
        super(context, fileName);
    }
}
