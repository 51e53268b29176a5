package com.galvemex.remotecontrol;

/**
 * Observes the battery state of both sides.
 */
public interface BatteryStateObserver {
    void batteryStateChanged(BinauralOptionalBatteryState state);
}
