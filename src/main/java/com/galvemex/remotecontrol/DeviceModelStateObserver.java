package com.galvemex.remotecontrol;

/**
 * Observes the model state and device info of both sides.
 */
public interface DeviceModelStateObserver {
    void onDeviceModelStateChanged(BinauralDeviceModelState binauralResult, BinauralOptionalDeviceInfo deviceInfos);
}
