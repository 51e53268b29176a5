/*
 * Last-read charging-period sequence number with an error flag;
 * MODeviceLastReadChargingPeriodSeqNo attaches it to a device.
 */
package com.galvemex.monitoring;

public final class MOLastReadChargingPeriodSeqNo {
    /**
     * An Integer, so it can be null. MODeviceLastReadSeqNo takes an int instead, so null must be
     * handled before copying the value across.
     */
    final Integer lastReadChargingPeriodSeqNo;
    final boolean hasError;

    public MOLastReadChargingPeriodSeqNo(Integer lastReadChargingPeriodSeqNo, boolean hasError) {
        this.lastReadChargingPeriodSeqNo = lastReadChargingPeriodSeqNo;
        this.hasError = hasError;
    }

    public Integer getLastReadChargingPeriodSeqNo() {
        return this.lastReadChargingPeriodSeqNo;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOLastReadChargingPeriodSeqNo{lastReadChargingPeriodSeqNo=" + this.lastReadChargingPeriodSeqNo + ",hasError=" + this.hasError + "}";
    }
}
