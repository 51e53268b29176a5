/*
 * Request value naming a device by serial number and the MOTapSensitivity to apply to it. It
 * carries no error flag, whereas MODeviceTapSensitivityResponse adds one for the reply.
 */
package com.galvemex.monitoring;

public final class MODeviceTapSensitivityRequest {
    final String serialNumber;
    final MOTapSensitivity sensitivity;

    public MODeviceTapSensitivityRequest(String serialNumber, MOTapSensitivity sensitivity) {
        this.serialNumber = serialNumber;
        this.sensitivity = sensitivity;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MOTapSensitivity getSensitivity() {
        return this.sensitivity;
    }

    public String toString() {
        return "MODeviceTapSensitivityRequest{serialNumber=" + this.serialNumber + ",sensitivity=" + this.sensitivity + "}";
    }
}
