/*
 * An immutable pair of per-side BatteryState values; BatteryStateObserver receives it in
 * batteryStateChanged.
 */
package com.galvemex.remotecontrol;

/**
 * The battery state of each side; a side without a report is null.
 */
public final class BinauralOptionalBatteryState {
    final BatteryState leftState;
    final BatteryState rightState;

    public BinauralOptionalBatteryState(BatteryState leftState, BatteryState rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }

    public BatteryState getLeftState() {
        return leftState;
    }

    public BatteryState getRightState() {
        return rightState;
    }

    /**
     * Nests BatteryState's own toString, for example
     * leftState=BatteryState{chargePercentage=50,isCharging=false},rightState=null.
     */
    @Override
    public String toString() {
        return "BinauralOptionalBatteryState{" + "leftState=" + leftState + "," + "rightState=" + rightState + "}";
    }
}
