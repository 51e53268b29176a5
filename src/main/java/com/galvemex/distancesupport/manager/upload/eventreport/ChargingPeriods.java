/*
 * Holds the summary that ActivityLog binds under "ChargingPeriods": an element count and the
 * newest and oldest sequence numbers. Each is a primitive long that reads 0 when its property is
 * absent. No check ties these values to each other or to the ChargingPeriodsTimeTable rows.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargingPeriods {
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
