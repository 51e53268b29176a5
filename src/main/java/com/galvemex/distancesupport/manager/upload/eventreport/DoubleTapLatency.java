/*
 * Pairs a counter with a latency value, both longs, mapped by Jackson to the keys DoubleTapCounter
 * and DoubleTapLatency.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DoubleTapLatency {

    private long ourDoubleTapCounter;
    private long ourDoubleTapLatency;

    @JsonProperty("DoubleTapCounter")
    public long getDoubleTapCounter() {
        return ourDoubleTapCounter;
    }

    @JsonProperty("DoubleTapCounter")
    public void setDoubleTapCounter(long value) {
        this.ourDoubleTapCounter = value;
    }

    /**
     * This JSON key is the same as the class name; when either key is absent its field stays 0.
     */
    @JsonProperty("DoubleTapLatency")
    public long getDoubleTapLatency() {
        return ourDoubleTapLatency;
    }

    @JsonProperty("DoubleTapLatency")
    public void setDoubleTapLatency(long value) {
        this.ourDoubleTapLatency = value;
    }
}
