/*
 * Per-device result of an iBeacon update: an error flag, an updated flag, the MOIBeaconContent
 * involved and the time of the update. It holds the same three fields as MODeviceUpdateIBeaconTime
 * plus isUpdated and the content.
 */
package com.galvemex.monitoring;

import java.util.Date;

public final class MODeviceUpdateIBeaconResult {
    final String serialNumber;
    final boolean hasError;
    final boolean isUpdated;
    final MOIBeaconContent iBeaconContent;
    /**
     * java.util.Date is mutable, and the reference is stored and returned as is. A caller that
     * changes the Date obtained from getUpdateIBeaconTime therefore also changes what this object
     * reports, including in toString.
     */
    final Date updateIBeaconTime;

    public MODeviceUpdateIBeaconResult(String serialNumber, boolean hasError, boolean isUpdated, MOIBeaconContent iBeaconContent, Date updateIBeaconTime) {
        this.serialNumber = serialNumber;
        this.hasError = hasError;
        this.isUpdated = isUpdated;
        this.iBeaconContent = iBeaconContent;
        this.updateIBeaconTime = updateIBeaconTime;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public boolean getIsUpdated() {
        return this.isUpdated;
    }

    public MOIBeaconContent getIBeaconContent() {
        return this.iBeaconContent;
    }

    public Date getUpdateIBeaconTime() {
        return this.updateIBeaconTime;
    }

    public String toString() {
        return "MODeviceUpdateIBeaconResult{serialNumber=" + this.serialNumber + ",hasError=" + this.hasError + ",isUpdated=" + this.isUpdated + ",iBeaconContent=" + this.iBeaconContent + ",updateIBeaconTime=" + this.updateIBeaconTime + "}";
    }
}
