package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds three longs bound to JSON keys: an element count and the newest and oldest sequence
 * numbers. No method checks that the count matches the span between the two numbers.
 */
public class IntervalLogging {
    /**
     * An absent key leaves 0 for each of the three. Only the values read are stored, so a newest
     * value smaller than the oldest is kept as given.
     */
    private long arrayElementCount;
    private long newestSeqNo;
    private long oldestSeqNo;

    @JsonProperty("ArrayElementCount")
    public long getArrayElementCount() { return arrayElementCount; }
    @JsonProperty("ArrayElementCount")
    public void setArrayElementCount(long value) { this.arrayElementCount = value; }

    @JsonProperty("NewestSeqNo")
    public long getNewestSeqNo() { return newestSeqNo; }
    @JsonProperty("NewestSeqNo")
    public void setNewestSeqNo(long value) { this.newestSeqNo = value; }

    @JsonProperty("OldestSeqNo")
    public long getOldestSeqNo() { return oldestSeqNo; }
    @JsonProperty("OldestSeqNo")
    public void setOldestSeqNo(long value) { this.oldestSeqNo = value; }
}
