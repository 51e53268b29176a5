/*
 * Per-device outcome of an operation: a serial number, an error flag and a message.
 */
package com.galvemex.monitoring;

public final class MODeviceResult {
    final String serialNumber;
    final boolean error;
    /**
     * Independent of error, since the constructor does not tie them together. A true flag may come
     * with a null message, and toString then prints errorMessage=null.
     */
    final String errorMessage;

    public MODeviceResult(String serialNumber, boolean error, String errorMessage) {
        this.serialNumber = serialNumber;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean getError() {
        return this.error;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String toString() {
        return "MODeviceResult{serialNumber=" + this.serialNumber + ",error=" + this.error + ",errorMessage=" + this.errorMessage + "}";
    }
}
