/*
 * Holds two numeric arrays that Jackson reads from and writes to the JSON keys Classes and
 * SecondsOfOperationSinceLastLoggingReset through the annotated accessors.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataLoggingGhostAutomatUsage {

    /**
     * Setters store the given array and getters return it without copying, so a caller who changes
     * a returned array changes this object; a missing key leaves null.
     */
    private long[] ourClasses;
    private double[] ourSecondsOfOperationSinceLastLoggingReset;

    @JsonProperty("Classes")
    public long[] getClasses() {
        return ourClasses;
    }

    @JsonProperty("Classes")
    public void setClasses(long[] value) {
        this.ourClasses = value;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public double[] getSecondsOfOperationSinceLastLoggingReset() {
        return ourSecondsOfOperationSinceLastLoggingReset;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public void setSecondsOfOperationSinceLastLoggingReset(double[] value) {
        this.ourSecondsOfOperationSinceLastLoggingReset = value;
    }
}
