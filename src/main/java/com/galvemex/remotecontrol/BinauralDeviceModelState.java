/*
 * Bundles the left and right DeviceModelStateBox values into one immutable object, so both sides
 * are handed over together.
 */
package com.galvemex.remotecontrol;

/**
 * The model state of each side; a side without a device is null.
 */
public final class BinauralDeviceModelState {
    final DeviceModelStateBox leftState;
    final DeviceModelStateBox rightState;

    public BinauralDeviceModelState(DeviceModelStateBox leftState, DeviceModelStateBox rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }

    public DeviceModelStateBox getLeftState() {
        return leftState;
    }

    public DeviceModelStateBox getRightState() {
        return rightState;
    }

    /**
     * A missing side prints as the text null, for example leftState=null, while the other side
     * uses its own toString.
     */
    @Override
    public String toString() {
        return "BinauralDeviceModelState{" + "leftState=" + leftState + "," + "rightState=" + rightState + "}";
    }
}
