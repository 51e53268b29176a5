/*
 * Tags an MOLastReadIntervalLoggingSeqNo with the device serial number it belongs to. Success or
 * failure, and a null sequence number, are read from the inner object, since this wrapper holds
 * nothing but the two references.
 */
package com.galvemex.monitoring;

public final class MODeviceLastReadIntervalLoggingSeqNo {
    final String serialNumber;
    final MOLastReadIntervalLoggingSeqNo lastReadIntervalLoggingSeqNo;

    public MODeviceLastReadIntervalLoggingSeqNo(String serialNumber, MOLastReadIntervalLoggingSeqNo lastReadIntervalLoggingSeqNo) {
        this.serialNumber = serialNumber;
        this.lastReadIntervalLoggingSeqNo = lastReadIntervalLoggingSeqNo;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MOLastReadIntervalLoggingSeqNo getLastReadIntervalLoggingSeqNo() {
        return this.lastReadIntervalLoggingSeqNo;
    }

    public String toString() {
        return "MODeviceLastReadIntervalLoggingSeqNo{serialNumber=" + this.serialNumber + ",lastReadIntervalLoggingSeqNo=" + this.lastReadIntervalLoggingSeqNo + "}";
    }
}
