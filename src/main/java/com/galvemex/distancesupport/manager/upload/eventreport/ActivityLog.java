/*
 * Carries one activity log from an event report as Jackson-bound properties: a capture time kept
 * as raw text, summary objects such as ChargingPeriods and IntervalLogging, and several tables
 * held as arrays of row objects. Each getter and setter pair shares one @JsonProperty name, so
 * reading and writing use the same PascalCase key. The class stores whatever it is given and does
 * no checks, so any property missing from the input leaves its field null.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActivityLog {
    /**
     * Kept as the unparsed string from "CapturedOn". No date parsing or format check happens here,
     * so callers must interpret it.
     */
    private String capturedOn;
    /**
     * Holds ArrayElementCount, NewestSeqNo and OldestSeqNo; nothing in this class compares that
     * count with the length of chargingPeriodsTimeTable.
     */
    private ChargingPeriods chargingPeriods;
    /**
     * Rows of ChargingPeriodsTime. The setter keeps the given array reference and the getter
     * returns it, so changes through either side alter this object.
     */
    private ChargingPeriodsTime[] chargingPeriodsTimeTable;
    private DoubleTapLatency doubleTapLatency;
    private HiIdentification hiIdentification;
    private IntervalLogging intervalLogging;
    /**
     * Each interval-logging table maps one key ending in "Table" to an array of row objects. An
     * empty JSON array gives a zero-length array while an absent key leaves null, so callers must
     * handle both.
     */
    private IntervalLoggingActivityTime[] intervalLoggingActivityTimeTable;
    private IntervalLoggingAmbientClassification[] intervalLoggingAmbientClassificationTable;
    private IntervalLoggingStepCount[] intervalLoggingStepCountTable;
    /**
     * The key puts "V2" after "Table" while the row type is IntervalLoggingStreamingUsageV2. Only
     * the annotation string, not the field or type name, fixes the key.
     */
    private IntervalLoggingStreamingUsageV2[] intervalLoggingStreamingUsageTableV2;
    private IntervalLoggingTime[] intervalLoggingTimeTable;

    @JsonProperty("CapturedOn")
    public String getCapturedOn() { return capturedOn; }
    @JsonProperty("CapturedOn")
    public void setCapturedOn(String value) { this.capturedOn = value; }

    @JsonProperty("ChargingPeriods")
    public ChargingPeriods getChargingPeriods() { return chargingPeriods; }
    @JsonProperty("ChargingPeriods")
    public void setChargingPeriods(ChargingPeriods value) { this.chargingPeriods = value; }

    @JsonProperty("ChargingPeriodsTimeTable")
    public ChargingPeriodsTime[] getChargingPeriodsTimeTable() { return chargingPeriodsTimeTable; }
    @JsonProperty("ChargingPeriodsTimeTable")
    public void setChargingPeriodsTimeTable(ChargingPeriodsTime[] value) { this.chargingPeriodsTimeTable = value; }

    @JsonProperty("DoubleTapLatency")
    public DoubleTapLatency getDoubleTapLatency() { return doubleTapLatency; }
    @JsonProperty("DoubleTapLatency")
    public void setDoubleTapLatency(DoubleTapLatency value) { this.doubleTapLatency = value; }

    @JsonProperty("HiIdentification")
    public HiIdentification getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(HiIdentification value) { this.hiIdentification = value; }

    @JsonProperty("IntervalLogging")
    public IntervalLogging getIntervalLogging() { return intervalLogging; }
    @JsonProperty("IntervalLogging")
    public void setIntervalLogging(IntervalLogging value) { this.intervalLogging = value; }

    @JsonProperty("IntervalLoggingActivityTimeTable")
    public IntervalLoggingActivityTime[] getIntervalLoggingActivityTimeTable() { return intervalLoggingActivityTimeTable; }
    @JsonProperty("IntervalLoggingActivityTimeTable")
    public void setIntervalLoggingActivityTimeTable(IntervalLoggingActivityTime[] value) { this.intervalLoggingActivityTimeTable = value; }

    @JsonProperty("IntervalLoggingAmbientClassificationTable")
    public IntervalLoggingAmbientClassification[] getIntervalLoggingAmbientClassificationTable() { return intervalLoggingAmbientClassificationTable; }
    @JsonProperty("IntervalLoggingAmbientClassificationTable")
    public void setIntervalLoggingAmbientClassificationTable(IntervalLoggingAmbientClassification[] value) { this.intervalLoggingAmbientClassificationTable = value; }

    @JsonProperty("IntervalLoggingStepCountTable")
    public IntervalLoggingStepCount[] getIntervalLoggingStepCountTable() { return intervalLoggingStepCountTable; }
    @JsonProperty("IntervalLoggingStepCountTable")
    public void setIntervalLoggingStepCountTable(IntervalLoggingStepCount[] value) { this.intervalLoggingStepCountTable = value; }

    @JsonProperty("IntervalLoggingStreamingUsageTableV2")
    public IntervalLoggingStreamingUsageV2[] getIntervalLoggingStreamingUsageTableV2() { return intervalLoggingStreamingUsageTableV2; }
    @JsonProperty("IntervalLoggingStreamingUsageTableV2")
    public void setIntervalLoggingStreamingUsageTableV2(IntervalLoggingStreamingUsageV2[] value) { this.intervalLoggingStreamingUsageTableV2 = value; }

    @JsonProperty("IntervalLoggingTimeTable")
    public IntervalLoggingTime[] getIntervalLoggingTimeTable() { return intervalLoggingTimeTable; }
    @JsonProperty("IntervalLoggingTimeTable")
    public void setIntervalLoggingTimeTable(IntervalLoggingTime[] value) { this.intervalLoggingTimeTable = value; }
}
