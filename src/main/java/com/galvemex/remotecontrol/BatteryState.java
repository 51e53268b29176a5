/*
 * An immutable pair of a charge percentage and a charging flag; the percentage is stored as
 * passed, with no clamping to 0 to 100.
 */
package com.galvemex.remotecontrol;

/**
 * The charge and charging state of one device.
 */
public final class BatteryState {
    final int chargePercentage;
    final boolean isCharging;

    public BatteryState(int chargePercentage, boolean isCharging) {
        this.chargePercentage = chargePercentage;
        this.isCharging = isCharging;
    }

    public int getChargePercentage() {
        return chargePercentage;
    }

    public boolean isCharging() {
        return isCharging;
    }

    /**
     * A device at 80 percent that is charging prints as
     * BatteryState{chargePercentage=80,isCharging=true}.
     */
    @Override
    public String toString() {
        return "BatteryState{" + "chargePercentage=" + chargePercentage + "," + "isCharging=" + isCharging + "}";
    }
}
