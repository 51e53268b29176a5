package com.galvemex.remotecontrol;

/**
 * The device info of each side; a side without a device is null.
 */
public final class BinauralOptionalDeviceInfo {
    final DeviceInfo leftValue;
    final DeviceInfo rightValue;

    public BinauralOptionalDeviceInfo(DeviceInfo leftValue, DeviceInfo rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public DeviceInfo getLeftValue() {
        return leftValue;
    }

    public DeviceInfo getRightValue() {
        return rightValue;
    }

    @Override
    public String toString() {
        return "BinauralOptionalDeviceInfo{" + "leftValue=" + leftValue + "," + "rightValue=" + rightValue + "}";
    }
}
