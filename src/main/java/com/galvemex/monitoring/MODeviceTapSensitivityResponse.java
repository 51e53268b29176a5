/*
 * Reply counterpart of MODeviceTapSensitivityRequest: the same serial number and MOTapSensitivity
 * pair, plus a hasError flag.
 */
package com.galvemex.monitoring;

public final class MODeviceTapSensitivityResponse {
    final String serialNumber;
    final MOTapSensitivity sensitivity;
    /**
     * Stored as given. When it is true, sensitivity may still be set or null, because the
     * constructor accepts any combination.
     */
    final boolean hasError;

    public MODeviceTapSensitivityResponse(String serialNumber, MOTapSensitivity sensitivity, boolean hasError) {
        this.serialNumber = serialNumber;
        this.sensitivity = sensitivity;
        this.hasError = hasError;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MOTapSensitivity getSensitivity() {
        return this.sensitivity;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MODeviceTapSensitivityResponse{serialNumber=" + this.serialNumber + ",sensitivity=" + this.sensitivity + ",hasError=" + this.hasError + "}";
    }
}
