package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stores seven counters from JSON, one per activity level or position. Jackson binds each pair to
 * its capitalized key. Nothing sums, limits or relates the counters, and a missing key leaves 0
 * rather than null.
 */
public class IntervalLoggingActivityTime {
    /**
     * Each counter is a primitive long. A JSON value too large for signed 64 bits fails the read,
     * while the default Jackson settings map null to 0.
     */
    private long highActivity;
    private long lowActivity;
    private long mediumActivity;
    private long noActivity;
    /**
     * The two position counters and the off-body counter sit beside the activity levels. Nothing
     * here requires any group of them to add up to a total.
     */
    private long offBodyDetection;
    private long recumbentPosition;
    private long uprightPosition;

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

    @JsonProperty("NoActivity")
    public long getNoActivity() { return noActivity; }
    @JsonProperty("NoActivity")
    public void setNoActivity(long value) { this.noActivity = value; }

    @JsonProperty("OffBodyDetection")
    public long getOffBodyDetection() { return offBodyDetection; }
    @JsonProperty("OffBodyDetection")
    public void setOffBodyDetection(long value) { this.offBodyDetection = value; }

    @JsonProperty("RecumbentPosition")
    public long getRecumbentPosition() { return recumbentPosition; }
    @JsonProperty("RecumbentPosition")
    public void setRecumbentPosition(long value) { this.recumbentPosition = value; }

    @JsonProperty("UprightPosition")
    public long getUprightPosition() { return uprightPosition; }
    @JsonProperty("UprightPosition")
    public void setUprightPosition(long value) { this.uprightPosition = value; }
}
