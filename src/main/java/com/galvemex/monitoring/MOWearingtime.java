/*
 * Holds one wearing-time reading as three values fixed in the constructor: a count of seconds, the
 * date of the last reset and an error flag. Each value has its own getter, and toString prints all
 * three together.
 */
package com.galvemex.monitoring;

import java.util.Date;

public final class MOWearingtime {

    /**
     * Package-private and final, so code in this package can also read the field directly.
     */
    final int secondsSinceLastReset;
    final Date lastResetDate;
    final boolean hasError;

    public MOWearingtime(int secondsSinceLastReset, Date lastResetDate, boolean hasError) {
        this.secondsSinceLastReset = secondsSinceLastReset;
        this.lastResetDate = lastResetDate;
        this.hasError = hasError;
    }

    public int getSecondsSinceLastReset() {
        return secondsSinceLastReset;
    }

    public Date getLastResetDate() {
        return lastResetDate;
    }

    public boolean getHasError() {
        return hasError;
    }

    @Override
    public String toString() {
        return "MOWearingtime{" +
                "secondsSinceLastReset=" + secondsSinceLastReset + "," +
                "lastResetDate=" + lastResetDate + "," +
                "hasError=" + hasError +
                "}";
    }
}
