package com.galvemex.remotecontrol;

/**
 * Holds a DeviceModelState where an optional value is needed.
 */
public final class DeviceModelStateBox {
    final DeviceModelState unboxed;

    public DeviceModelStateBox(DeviceModelState unboxed) {
        this.unboxed = unboxed;
    }

    public DeviceModelState getUnboxed() {
        return unboxed;
    }

    @Override
    public String toString() {
        return "DeviceModelStateBox{" + "unboxed=" + unboxed + "}";
    }
}
