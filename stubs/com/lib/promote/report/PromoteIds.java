package com.lib.promote.report;

/**
 * Stand-in for the promote library's report ids, which the app sets to its own function ids.
 */
public final class PromoteIds {
    public static int promoteId1;
    public static int promoteId2;
    public static int promoteId3;
    public static int promoteId4;
    public static int promoteId5;
    public static int promoteId6;
    public static int promoteId7;
    public static int promoteId8;
    public static int promoteId9;
    public static int promoteId10;
    public static int promoteId11;
    public static int promoteId12;
    public static int promoteId13;
    public static int promoteId14;
    public static int promoteId15;
    public static int promoteId16;
    public static int promoteId17;

    private PromoteIds() {
    }
}
