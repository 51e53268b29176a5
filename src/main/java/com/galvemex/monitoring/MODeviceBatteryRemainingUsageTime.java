/*
 * Pairs a device serial number with its remaining battery usage time and an error flag, all fixed
 * at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOBatteryRemainingUsageTime}</li>
 * </ul>
 */
public final class MODeviceBatteryRemainingUsageTime {
  final String serialNumber;
  final MOBatteryRemainingUsageTime batteryRemainingUsageTime;
  /**
   * Unlike most wrappers here, this one holds the error flag itself, because
   * MOBatteryRemainingUsageTime carries only time and quality. When the flag is true, the nested
   * value is still whatever was passed in, including null.
   */
  final boolean hasError;

  public MODeviceBatteryRemainingUsageTime(final String serialNumber, final MOBatteryRemainingUsageTime batteryRemainingUsageTime, final boolean hasError) {
    this.serialNumber = serialNumber;
    this.batteryRemainingUsageTime = batteryRemainingUsageTime;
    this.hasError = hasError;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOBatteryRemainingUsageTime getBatteryRemainingUsageTime() {
    return this.batteryRemainingUsageTime;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    return "MODeviceBatteryRemainingUsageTime{serialNumber=" + this.serialNumber + ",batteryRemainingUsageTime=" + this.batteryRemainingUsageTime + ",hasError=" + this.hasError + "}";
  }
}
