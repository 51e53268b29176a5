/*
 * Per-device record of when an iBeacon update happened and whether reading it failed.
 * MODeviceUpdateIBeaconResult holds these same fields plus the beacon content.
 */
package com.galvemex.monitoring;

import java.util.Date;

public final class MODeviceUpdateIBeaconTime {
    final String serialNumber;
    final boolean hasError;
    /**
     * Not checked for null; toString then prints updateIBeaconTime=null. Otherwise Date.toString
     * formats the value in the JVM's default time zone.
     */
    final Date updateIBeaconTime;

    public MODeviceUpdateIBeaconTime(String serialNumber, boolean hasError, Date updateIBeaconTime) {
        this.serialNumber = serialNumber;
        this.hasError = hasError;
        this.updateIBeaconTime = updateIBeaconTime;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public Date getUpdateIBeaconTime() {
        return this.updateIBeaconTime;
    }

    public String toString() {
        return "MODeviceUpdateIBeaconTime{serialNumber=" + this.serialNumber + ",hasError=" + this.hasError + ",updateIBeaconTime=" + this.updateIBeaconTime + "}";
    }
}
