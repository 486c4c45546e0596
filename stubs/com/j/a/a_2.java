package com.j.a;

/**
 * Stand-in for the questionnaire SDK's request types.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * A questionnaire request: a is the channel, b the client id and c the product id.
     */
    public static final class b_2 {
        public String a;
        public String b;
        public int c;
    }
}
