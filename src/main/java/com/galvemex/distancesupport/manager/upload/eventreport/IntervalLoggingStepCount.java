package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds three step counters for high, low and medium activity, each a long bound by Jackson to the
 * same keys IntervalLoggingActivityTime uses. Being a separate class keeps the two sets of values
 * apart.
 */
public class IntervalLoggingStepCount {
    /**
     * A missing or null key reads as 0, and no check relates the three values.
     */
    private long highActivity;
    private long lowActivity;
    private long mediumActivity;

    @JsonProperty("HighActivity")
    public long getHighActivity() { return highActivity; }
    @JsonProperty("HighActivity")
    public void setHighActivity(long value) { this.highActivity = value; }

    @JsonProperty("LowActivity")
    public long getLowActivity() { return lowActivity; }
    @JsonProperty("LowActivity")
    public void setLowActivity(long value) { this.lowActivity = value; }

    @JsonProperty("MediumActivity")
    public long getMediumActivity() { return mediumActivity; }
    @JsonProperty("MediumActivity")
    public void setMediumActivity(long value) { this.mediumActivity = value; }
}
