/*
 * Answers the odin base class's lookups: typed key/default reads go to org.neptune.e_2.a, and the
 * identity getters return fixed literals or d_2 values for the shared context.
 */
package com.quameza.settings;

public class SettingsProvider extends org.odin.a_2 {

    @Override
    public final long a(String key, long defValue) {
        return org.neptune.e_2.a(key, defValue);
    }

    @Override
    public final int a(String key, int defValue) {
        // The looked-up value is cast to int before it is returned.
        return (int) org.neptune.e_2.a(key, defValue);
    }

    @Override
    public final String a(String key, String defValue) {
            return org.neptune.e_2.a(key, defValue);
    }

    @Override
    public final String a() {
        // Same literal as AnalyticsInfo.g, but a separate copy, so changing one does not change
        // the other.
        return "1.0.9.1001";
    }

    @Override
    public final String b() {
        return org.homeplanet.c.d_2.b(org.uma.a_2.a);
    }

    @Override
    public final String c() {
        return org.homeplanet.c.d_2.c(org.uma.a_2.a);
    }

    @Override
    public final String d() {
        return "";
    }

    @Override
    public final boolean e() {
        return true;
    }
}
