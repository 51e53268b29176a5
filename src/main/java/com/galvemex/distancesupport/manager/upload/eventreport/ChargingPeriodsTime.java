/*
 * Holds one row of ActivityLog's ChargingPeriodsTimeTable, with four primitive long properties
 * bound by Jackson, each reading 0 when absent.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargingPeriodsTime {
    private long bootCycleID;
    private long duration;
    private long startTime;
    private long state;

    /**
     * The JSON key is "BootCycleId" with a lowercase d, set by the annotation, while the Java
     * names use "ID". Only the annotation string decides the key.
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

    @JsonProperty("State")
    public long getState() { return state; }
    @JsonProperty("State")
    public void setState(long value) { this.state = value; }
}
