/*
 * Flat per-device record holding both last-read sequence numbers, charging-period and
 * interval-logging, as primitive ints.
 */
package com.galvemex.monitoring;

public final class MODeviceLastReadSeqNo {
    final String serialNumber;
    /**
     * Primitive int, unlike the Integer in MOLastReadChargingPeriodSeqNo, so it cannot hold null.
     * Passing a null Integer to this constructor throws NullPointerException on unboxing, so
     * absence has to be resolved before building this record.
     */
    final int lastReadChargingPeriodSeqNo;
    final int lastReadIntervalLoggingSeqNo;

    public MODeviceLastReadSeqNo(String serialNumber, int lastReadChargingPeriodSeqNo, int lastReadIntervalLoggingSeqNo) {
        this.serialNumber = serialNumber;
        this.lastReadChargingPeriodSeqNo = lastReadChargingPeriodSeqNo;
        this.lastReadIntervalLoggingSeqNo = lastReadIntervalLoggingSeqNo;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public int getLastReadChargingPeriodSeqNo() {
        return this.lastReadChargingPeriodSeqNo;
    }

    public int getLastReadIntervalLoggingSeqNo() {
        return this.lastReadIntervalLoggingSeqNo;
    }

    public String toString() {
        return "MODeviceLastReadSeqNo{serialNumber=" + this.serialNumber + ",lastReadChargingPeriodSeqNo=" + this.lastReadChargingPeriodSeqNo + ",lastReadIntervalLoggingSeqNo=" + this.lastReadIntervalLoggingSeqNo + "}";
    }
}
