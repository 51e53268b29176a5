/*
 * Immutable pairing of a device serial number with an MOJsonString, so a JSON payload and its
 * error flag travel tagged with the device they belong to.
 */
package com.galvemex.monitoring;

public final class MODeviceJsonString {
    final String serialNumber;
    final MOJsonString jsonString;

    public MODeviceJsonString(String serialNumber, MOJsonString jsonString) {
        this.serialNumber = serialNumber;
        this.jsonString = jsonString;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MOJsonString getJsonString() {
        return this.jsonString;
    }

    public String toString() {
        return "MODeviceJsonString{serialNumber=" + this.serialNumber + ",jsonString=" + this.jsonString + "}";
    }
}
