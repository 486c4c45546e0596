/*
 * Maps ad kinds to short report codes and parses comma-separated key:count strings into maps.
 */
package org.selrera.notify.quicken.util;

import android.text.TextUtils;

import org.saturn.stark.nativeads.d_2;

import java.util.HashMap;
import java.util.Map;

public final class AdTypeUtils {
    /**
     * The three union kinds share "un"; UNKNOWN and any kind not listed give null. A null argument
     * fails the UNKNOWN check and then throws NullPointerException at the switch.
     */
    public static String getAdTypeCode(d_2 type) {
        if (type == d_2.UNKNOWN) {
            return null;
        }
        switch (type) {
            case UNION_OFFER:
            case UNION_RECOMMEND_NATIVE:
            case FAMILY_APP_UNION:
                return "un";
            case FACEBOOK_NATIVE:
                return "an";
            case ADMOB_NATIVE:
                return "ab";
            case APP_LOVIN_NATIVE:
                return "al";
            case MY_TARGET_NATIVE:
                return "ta";
            default:
                break;
        }
        return null;
    }
    /**
     * Splits on commas, then splits each entry on colons, and keeps only entries with exactly two
     * parts; a count that isn't an integer is stored as -1, and a later duplicate key overwrites
     * an earlier one. E.g. "a:3,b:x,c,a:5" gives {a=5, b=-1}. Nothing is trimmed, so " b:2" is
     * stored under the key " b". Null or empty input gives null.
     */
    public static Map parseCountMap(String pairs) {
        Map map = null;
        try {
            if (TextUtils.isEmpty(pairs)) {
                return null;
            } else {
                map = new HashMap();
                String[] entries = pairs.split(",");
                for (String entry : entries) {
                    String[] keyAndCount = entry.split(":");
                    if (keyAndCount.length == 2) {
                        int value;
                        try {
                            value = Integer.parseInt(keyAndCount[1]);
                        } catch (Exception e) {
                            value = -1;
                        }
                        map.put(keyAndCount[0], value);
                    }
                }
                return map;
            }
        } catch (Exception e) {
            // Returns whatever entries were gathered before the failure.
            return map;
        }
    }
}
