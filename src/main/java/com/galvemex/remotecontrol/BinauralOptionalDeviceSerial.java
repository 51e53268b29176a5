package com.galvemex.remotecontrol;

/**
 * The serial number of each side; a side without a device is null.
 */
public final class BinauralOptionalDeviceSerial {
    final String leftValue;
    final String rightValue;

    public BinauralOptionalDeviceSerial(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    @Override
    public String toString() {
        return "BinauralOptionalDeviceSerial{" + "leftValue=" + leftValue + "," + "rightValue=" + rightValue + "}";
    }
}
