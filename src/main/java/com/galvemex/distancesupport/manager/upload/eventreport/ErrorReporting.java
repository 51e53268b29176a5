/*
 * Groups a battery state estimate, an exception log, log blobs and an identification block into
 * one JSON-mapped object, which Converter reads and writes as a whole. Jackson fills each member
 * from its annotated key and recurses into the nested types.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorReporting {

    private BatteryStateEstimate ourBatteryStateEstimate;
    /**
     * JSON arrays map to these Java arrays in order. An empty JSON array gives a zero-length array
     * while a missing key leaves null, so callers must check for both cases.
     */
    private ExceptionLogItem ourExceptionLog[];
    private LogBlob ourExceptionLogBlob[];
    private WearingTimeDefinitions ourHiIdentification;

    @JsonProperty("BatteryStateEstimate")
    public BatteryStateEstimate getBatteryStateEstimate() {
        return ourBatteryStateEstimate;
    }

    @JsonProperty("BatteryStateEstimate")
    public void setBatteryStateEstimate(BatteryStateEstimate value) {
        this.ourBatteryStateEstimate = value;
    }

    @JsonProperty("ExceptionLog")
    public ExceptionLogItem[] getExceptionLog() {
        return ourExceptionLog;
    }

    @JsonProperty("ExceptionLog")
    public void setExceptionLog(ExceptionLogItem[] value) {
        this.ourExceptionLog = value;
    }

    @JsonProperty("ExceptionLogBlob")
    public LogBlob[] getExceptionLogBlob() {
        return ourExceptionLogBlob;
    }

    @JsonProperty("ExceptionLogBlob")
    public void setExceptionLogBlob(LogBlob[] value) {
        this.ourExceptionLogBlob = value;
    }

    /**
     * The HiIdentification key is bound to a WearingTimeDefinitions value, not to the
     * HiIdentification class that Converter converts through its own separate methods.
     */
    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() {
        return ourHiIdentification;
    }

    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) {
        this.ourHiIdentification = value;
    }
}
