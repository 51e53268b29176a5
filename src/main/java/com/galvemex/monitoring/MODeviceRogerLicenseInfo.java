/*
 * Pairs a device serial number with its MORogerLicenseInfo and an error flag held at this level,
 * because MORogerLicenseInfo itself has no error field.
 */
package com.galvemex.monitoring;

public final class MODeviceRogerLicenseInfo {
    final String serialNumber;
    final MORogerLicenseInfo rogerLicenseInfo;
    /**
     * Stored exactly as the caller passes it. The constructor does not relate it to
     * rogerLicenseInfo, so any combination of flag and info, including null info, can occur.
     */
    final boolean hasError;

    public MODeviceRogerLicenseInfo(String serialNumber, MORogerLicenseInfo rogerLicenseInfo, boolean hasError) {
        this.serialNumber = serialNumber;
        this.rogerLicenseInfo = rogerLicenseInfo;
        this.hasError = hasError;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MORogerLicenseInfo getRogerLicenseInfo() {
        return this.rogerLicenseInfo;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MODeviceRogerLicenseInfo{serialNumber=" + this.serialNumber + ",rogerLicenseInfo=" + this.rogerLicenseInfo + ",hasError=" + this.hasError + "}";
    }
}
