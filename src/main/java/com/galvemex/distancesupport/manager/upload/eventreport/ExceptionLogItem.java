/*
 * Carries one exception log entry as eleven numeric values, each read from and written to a
 * capitalized JSON key by Jackson. All values pass through unchanged. No method computes, checks
 * or relates one field to another, so consumers must interpret the numbers themselves.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExceptionLogItem {
    /**
     * Every field is a primitive long. A key missing from the JSON leaves 0, and under Jackson's
     * default settings a JSON null also becomes 0. A number outside the signed 64-bit range fails
     * the whole read.
     */
    private long bootCycleID;
    private long bootLevel;
    private long dspErrorStatus;
    private long exception;
    /**
     * Only the value read is stored. Nothing here orders, dedupes or checks entries by this
     * number.
     */
    private long logItemSeqNr;
    private long osError;
    private long shannonSysErrorClass;
    private long shannonSysErrorCode;
    private long shannonSysErrorParam;
    private long taskID;
    private long timeSinceBoot;

    /**
     * The JSON key ends in "Id" while the accessors say "ID". Jackson links them only through the
     * annotation, and would otherwise derive a lower-case property name from the getter.
     */
    @JsonProperty("BootCycleId")
    public long getBootCycleID() { return bootCycleID; }
    @JsonProperty("BootCycleId")
    public void setBootCycleID(long value) { this.bootCycleID = value; }

    @JsonProperty("BootLevel")
    public long getBootLevel() { return bootLevel; }
    @JsonProperty("BootLevel")
    public void setBootLevel(long value) { this.bootLevel = value; }

    /**
     * The key "DspErrorStatus" differs in case from the accessor name, so this annotation is what
     * lets the value round-trip.
     */
    @JsonProperty("DspErrorStatus")
    public long getDSPErrorStatus() { return dspErrorStatus; }
    @JsonProperty("DspErrorStatus")
    public void setDSPErrorStatus(long value) { this.dspErrorStatus = value; }

    @JsonProperty("Exception")
    public long getException() { return exception; }
    @JsonProperty("Exception")
    public void setException(long value) { this.exception = value; }

    @JsonProperty("LogItemSeqNr")
    public long getLogItemSeqNr() { return logItemSeqNr; }
    @JsonProperty("LogItemSeqNr")
    public void setLogItemSeqNr(long value) { this.logItemSeqNr = value; }

    @JsonProperty("OsError")
    public long getOSError() { return osError; }
    @JsonProperty("OsError")
    public void setOSError(long value) { this.osError = value; }

    /**
     * These three values stay separate raw numbers. Nothing here combines them or checks one
     * against another.
     */
    @JsonProperty("ShannonSysErrorClass")
    public long getShannonSysErrorClass() { return shannonSysErrorClass; }
    @JsonProperty("ShannonSysErrorClass")
    public void setShannonSysErrorClass(long value) { this.shannonSysErrorClass = value; }

    @JsonProperty("ShannonSysErrorCode")
    public long getShannonSysErrorCode() { return shannonSysErrorCode; }
    @JsonProperty("ShannonSysErrorCode")
    public void setShannonSysErrorCode(long value) { this.shannonSysErrorCode = value; }

    @JsonProperty("ShannonSysErrorParam")
    public long getShannonSysErrorParam() { return shannonSysErrorParam; }
    @JsonProperty("ShannonSysErrorParam")
    public void setShannonSysErrorParam(long value) { this.shannonSysErrorParam = value; }

    @JsonProperty("TaskId")
    public long getTaskID() { return taskID; }
    @JsonProperty("TaskId")
    public void setTaskID(long value) { this.taskID = value; }

    @JsonProperty("TimeSinceBoot")
    public long getTimeSinceBoot() { return timeSinceBoot; }
    @JsonProperty("TimeSinceBoot")
    public void setTimeSinceBoot(long value) { this.timeSinceBoot = value; }
}
