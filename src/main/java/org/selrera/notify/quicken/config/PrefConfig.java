/*
 * Base class for the prop-file configs. It passes the file name to the superclass constructor and
 * keeps the application context and a decoder object for subclasses. It also adds a lookup that
 * replaces empty values with a default.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * 用于读取prop配置文件中的配置
 */
public class PrefConfig extends org.interlaken.common.a.a_2 {
    protected Context context;
    protected org.saturn.e.a.b_2 valueDecoder;

    protected PrefConfig(Context context, String propName) {
        super(context, propName);
        this.context = context.getApplicationContext();
        valueDecoder = new org.saturn.e.a.b_2();
    }

    protected final String getStringOrDefault(String key, String defaultValue) {
        String value = get(key);
        // null and "" both count as empty, so the default is returned for either.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }
}
