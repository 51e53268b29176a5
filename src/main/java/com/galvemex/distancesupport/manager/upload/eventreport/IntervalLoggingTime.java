/*
 * Carries the timing header of a logged interval (a boot-cycle number, a duration and a start
 * time) as three longs mapped to JSON keys by Jackson annotations.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IntervalLoggingTime {
    private long bootCycleID;

    private long duration;

    private long startTime;

    /**
     * The key is "BootCycleId" with a lowercase "d", unlike the Java name.
     */
    @JsonProperty("BootCycleId")
    public long getBootCycleID() { return bootCycleID; }
    @JsonProperty("BootCycleId")
    public void setBootCycleID(long value) { this.bootCycleID = value; }

    @JsonProperty("Duration")
    public long getDuration() { return duration; }
    @JsonProperty("Duration")
    public void setDuration(long value) { this.duration = value; }

    @JsonProperty("StartTime")
    public long getStartTime() { return startTime; }
    @JsonProperty("StartTime")
    public void setStartTime(long value) { this.startTime = value; }
}
