/*
 * Holds a battery percentage and an error flag, both fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * Contains the percentage of energy left.
 */
public final class MOBatterystate {
  /**
   * Stored as given. Nothing limits it to the range 0 to 100.
   */
  final int percentage;
  final boolean hasError;

  public MOBatterystate(final int percentage, final boolean hasError) {
    this.percentage = percentage;
    this.hasError = hasError;
  }

  public int getPercentage() {
    return this.percentage;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    return "MOBatterystate{percentage=" + this.percentage + ",hasError=" + this.hasError + "}";
  }
}
