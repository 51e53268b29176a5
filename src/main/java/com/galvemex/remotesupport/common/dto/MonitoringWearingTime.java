/*
 * Immutable holder for a seconds count since the last reset and the date of that reset, with a
 * toString that prints both. The Date is kept as passed, so changes a caller makes to it show
 * through getLastResetDate.
 */
package com.galvemex.remotesupport.common.dto;

import java.util.Date;

public class MonitoringWearingTime {
    private final int secondsSinceLastReset;
    private final Date lastResetDate;

    public MonitoringWearingTime(int secondsSinceLastReset, Date lastResetDate) {
        this.secondsSinceLastReset = secondsSinceLastReset;
        this.lastResetDate = lastResetDate;
    }

    public int getSecondsSinceLastReset() {
        return secondsSinceLastReset;
    }

    public Date getLastResetDate() {
        return lastResetDate;
    }

    @Override
    public String toString() {
        return "MonitoringWearingtime" +
                "{secondsSinceLastReset=" + secondsSinceLastReset +
                ",lastResetDate=" + lastResetDate +
                "}";
    }
}
