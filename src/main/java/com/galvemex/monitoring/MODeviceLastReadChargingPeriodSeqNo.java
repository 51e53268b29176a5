/*
 * Pairs a device serial number with the MOLastReadChargingPeriodSeqNo read for it. The wrapper
 * adds no error state of its own: the possibly-null sequence number and its hasError flag both
 * live in the inner object, which is where callers check them.
 */
package com.galvemex.monitoring;

public final class MODeviceLastReadChargingPeriodSeqNo {
    final String serialNumber;
    final MOLastReadChargingPeriodSeqNo lastReadChargingPeriodSeqNo;

    public MODeviceLastReadChargingPeriodSeqNo(String serialNumber, MOLastReadChargingPeriodSeqNo lastReadChargingPeriodSeqNo) {
        this.serialNumber = serialNumber;
        this.lastReadChargingPeriodSeqNo = lastReadChargingPeriodSeqNo;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MOLastReadChargingPeriodSeqNo getLastReadChargingPeriodSeqNo() {
        return this.lastReadChargingPeriodSeqNo;
    }

    public String toString() {
        return "MODeviceLastReadChargingPeriodSeqNo{serialNumber=" + this.serialNumber + ",lastReadChargingPeriodSeqNo=" + this.lastReadChargingPeriodSeqNo + "}";
    }
}
