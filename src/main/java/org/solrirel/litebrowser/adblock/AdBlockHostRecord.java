package org.solrirel.litebrowser.adblock;

/**
 * One page host's ad-block data as handed to the database thread: a marked rule to store, or a
 * number of ads blocked on the host to add to its count.
 */
public final class AdBlockHostRecord {
    /** The page host; rows are matched by its hashCode(). */
    public String host;
    /** The rule to add to the host's stored rules. */
    public String ruleItem;
    /** The number of ads to add to the host's stored count. */
    public int blockCount;
}
