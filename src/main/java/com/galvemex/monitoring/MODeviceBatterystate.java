/*
 * Pairs a device serial number with its battery state.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOBatterystate}</li>
 * </ul>
 */
public final class MODeviceBatterystate {
  final String serialNumber;
  /**
   * Error status is read from the nested object's getHasError, because this wrapper has no flag of
   * its own.
   */
  final MOBatterystate batterystate;

  public MODeviceBatterystate(final String serialNumber, final MOBatterystate batterystate) {
    this.serialNumber = serialNumber;
    this.batterystate = batterystate;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOBatterystate getBatterystate() {
    return this.batterystate;
  }

  @Override
  public String toString() {
    return "MODeviceBatterystate{serialNumber=" + this.serialNumber + ",batterystate=" + this.batterystate + "}";
  }
}
