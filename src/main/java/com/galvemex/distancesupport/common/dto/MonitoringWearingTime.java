/*
 * Reports wearing time as a count of seconds since the last reset together with the date of that
 * reset, both set once at construction.
 */
package com.galvemex.distancesupport.common.dto;

import java.util.Date;

/**
 * MonitoringWearingTime object.
 */

public class MonitoringWearingTime {
    private int secondsSinceLastReset;
    /**
     * The Date reference is kept as passed in and returned as is by its getter, so changing that
     * Date elsewhere changes what this object reports.
     */
    private Date lastResetDate;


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
        return "MonitoringWearingtime{" +
                "secondsSinceLastReset=" + secondsSinceLastReset +
                ",lastResetDate=" + lastResetDate +
                '}';
    }
}
