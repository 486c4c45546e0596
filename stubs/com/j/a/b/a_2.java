package com.j.a.b;

/**
 * Stand-in for the questionnaire SDK's delay provider: the app answers a delay, in minutes, for a
 * key.
 */
public interface a_2 {
    long a(String key);
}
