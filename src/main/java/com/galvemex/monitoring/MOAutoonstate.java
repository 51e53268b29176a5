/*
 * Holds a boolean auto-on setting together with an error flag, both fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * Defines the state of the Auto-on feature.
 */
public final class MOAutoonstate {
  final boolean autoOnState;
  /**
   * Independent of autoOnState. When this is true, autoOnState still holds whatever value was
   * passed in.
   */
  final boolean hasError;

  public MOAutoonstate(final boolean autoOnState, final boolean hasError) {
    this.autoOnState = autoOnState;
    this.hasError = hasError;
  }

  public boolean getAutoOnState() {
    return this.autoOnState;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    return "MOAutoonstate{autoOnState=" + this.autoOnState + ",hasError=" + this.hasError + "}";
  }
}
