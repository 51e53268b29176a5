/*
 * Pairs an attached power-source value with an error flag, both set at construction.
 */
package com.galvemex.monitoring;

/**
 * Defines the attached power source.
 */
public final class MOAttachedPowerSource {
  final MOAttachedPowerSourceType attachedPowerSource;
  /**
   * Independent of the source value. A true flag does not null or change attachedPowerSource, so
   * that field still holds whatever was passed in.
   */
  final boolean hasError;

  public MOAttachedPowerSource(final MOAttachedPowerSourceType attachedPowerSource, final boolean hasError) {
    this.attachedPowerSource = attachedPowerSource;
    this.hasError = hasError;
  }

  public MOAttachedPowerSourceType getAttachedPowerSource() {
    return this.attachedPowerSource;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    return "MOAttachedPowerSource{attachedPowerSource=" + this.attachedPowerSource + ",hasError=" + this.hasError + "}";
  }
}
