/*
 * Pairs a remaining-usage-time number with a quality value. Both are set once and read back
 * through getters.
 */
package com.galvemex.monitoring;

/**
 * Contains the remaining usage time of the battery and its quality.
 */
public final class MOBatteryRemainingUsageTime {
  /**
   * Plain int taken as given, with no unit or range check. This class has no error flag, so
   * quality is its only companion value.
   */
  final int remainingUsageTime;
  final MORemainingUsageTimeQuality quality;

  public MOBatteryRemainingUsageTime(final int remainingUsageTime, final MORemainingUsageTimeQuality quality) {
    this.remainingUsageTime = remainingUsageTime;
    this.quality = quality;
  }

  public int getRemainingUsageTime() {
    return this.remainingUsageTime;
  }

  public MORemainingUsageTimeQuality getQuality() {
    return this.quality;
  }

  @Override
  public String toString() {
    return "MOBatteryRemainingUsageTime{remainingUsageTime=" + this.remainingUsageTime + ",quality=" + this.quality + "}";
  }
}
