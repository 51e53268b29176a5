/*
 * Immutable record of a fitting id, split into a long time part and a short counter, together with
 * a flag that marks whether that id is transactionality-bug affected.
 */
package com.galvemex.mobilecore;

final class MCTransactionalityBugInfo {

    final long fittingIdTime;
    /**
     * Java short is signed, so the counter holds -32768 to 32767, and larger raw values wrap
     * negative.
     */
    final short fittingIdCounter;
    final boolean transactionalityBugAffected;

    /**
     * The constructor stores all three values unchecked.
     */
    public MCTransactionalityBugInfo(
            long fittingIdTime,
            short fittingIdCounter,
            boolean transactionalityBugAffected) {
        this.fittingIdTime = fittingIdTime;
        this.fittingIdCounter = fittingIdCounter;
        this.transactionalityBugAffected = transactionalityBugAffected;
    }

    public long getFittingIdTime() {
        return fittingIdTime;
    }

    public short getFittingIdCounter() {
        return fittingIdCounter;
    }

    public boolean getTransactionalityBugAffected() {
        return transactionalityBugAffected;
    }

    @Override
    public String toString() {
        return "MCTransactionalityBugInfo{" +
            "fittingIdTime=" + fittingIdTime + "," +
            "fittingIdCounter=" + fittingIdCounter + "," +
            "transactionalityBugAffected=" + transactionalityBugAffected +
        "}";
    }
}
