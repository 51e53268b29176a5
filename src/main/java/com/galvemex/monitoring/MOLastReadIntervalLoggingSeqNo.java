/*
 * Last-read interval-logging sequence number with an error flag;
 * MODeviceLastReadIntervalLoggingSeqNo attaches it to a device serial number.
 */
package com.galvemex.monitoring;

public final class MOLastReadIntervalLoggingSeqNo {
    /**
     * An Integer that may be null. Unboxing it into the int parameter of MODeviceLastReadSeqNo
     * throws NullPointerException when it is null.
     */
    final Integer lastReadIntervalLoggingSeqNo;
    final boolean hasError;

    public MOLastReadIntervalLoggingSeqNo(Integer lastReadIntervalLoggingSeqNo, boolean hasError) {
        this.lastReadIntervalLoggingSeqNo = lastReadIntervalLoggingSeqNo;
        this.hasError = hasError;
    }

    public Integer getLastReadIntervalLoggingSeqNo() {
        return this.lastReadIntervalLoggingSeqNo;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOLastReadIntervalLoggingSeqNo{lastReadIntervalLoggingSeqNo=" + this.lastReadIntervalLoggingSeqNo + ",hasError=" + this.hasError + "}";
    }
}
