package org.saturn.stark.nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's ad content under its obfuscated names: o title, n call to action,
 * l icon, k main image; a(key) reads an extra. NativeAdInfo is the same content.
 */
public class q_2 {
    public String o;
    public String n;
    public NativeImage l;
    public NativeImage k;
    final Map<String, Object> extras = new HashMap<>();

    public Object a(String key) {
        return extras.get(key);
    }
}
