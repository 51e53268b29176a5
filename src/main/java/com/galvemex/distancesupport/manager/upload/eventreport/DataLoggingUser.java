/*
 * Holds a boot count, a seconds-of-operation count and a reset time as plain values that Jackson
 * reads from and writes to JSON.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataLoggingUser {

    private long ourBootCountSinceLastLoggingReset;
    /**
     * The reset time stays a String and is never parsed, so any text in the JSON comes back out
     * unchanged. A missing key leaves it null, while the two long counters fall back to 0.
     */
    private String ourLastLoggingResetTime;
    private long ourSecondsOfOperationSinceLastLoggingReset;

    @JsonProperty("BootCountSinceLastLoggingReset")
    public long getBootCountSinceLastLoggingReset() {
        return ourBootCountSinceLastLoggingReset;
    }

    @JsonProperty("BootCountSinceLastLoggingReset")
    public void setBootCountSinceLastLoggingReset(long value) {
        this.ourBootCountSinceLastLoggingReset = value;
    }

    @JsonProperty("LastLoggingResetTime")
    public String getLastLoggingResetTime() {
        return ourLastLoggingResetTime;
    }

    @JsonProperty("LastLoggingResetTime")
    public void setLastLoggingResetTime(String value) {
        this.ourLastLoggingResetTime = value;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public long getSecondsOfOperationSinceLastLoggingReset() {
        return ourSecondsOfOperationSinceLastLoggingReset;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public void setSecondsOfOperationSinceLastLoggingReset(long value) {
        this.ourSecondsOfOperationSinceLastLoggingReset = value;
    }
}
