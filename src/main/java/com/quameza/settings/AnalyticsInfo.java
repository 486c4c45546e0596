/*
 * Supplies the analytics base class b_2 with a hard-coded version string and int, a false flag, an
 * empty string, and three values read through d_2 from BoosterApplication.appContext.
 */
package com.quameza.settings;

import com.renrenor.tools.booster.app.BoosterApplication;

import java.util.List;

import org.alex.analytics.b_2;
import org.homeplanet.c.d_2;

public class AnalyticsInfo extends b_2 {
    @Override
    public final String g() {
        return "1.0.9.1001";
    }

    @Override
    public final String c() {
        return d_2.c(BoosterApplication.appContext);
    }

    @Override
    public final String l() {
        return "";
    }

    @Override
    public final String d() {
        return d_2.b(BoosterApplication.appContext);
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final int f() {
        return 9;
    }

    @Override
    public final List<String> b() {
        return d_2.g(BoosterApplication.appContext);
    }
}
