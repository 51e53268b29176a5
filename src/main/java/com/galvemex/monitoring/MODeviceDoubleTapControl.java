/*
 * Pairs a device serial number with its double-tap control setting, both set once.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MODoubleTapControl}</li>
 * </ul>
 */
public final class MODeviceDoubleTapControl {
  final String serialNumber;
  /**
   * Stored without a null check. getDoubleTapControl returns it as given, and toString prints null
   * when it is missing.
   */
  final MODoubleTapControl doubleTapControl;

  public MODeviceDoubleTapControl(final String serialNumber, final MODoubleTapControl doubleTapControl) {
    this.serialNumber = serialNumber;
    this.doubleTapControl = doubleTapControl;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MODoubleTapControl getDoubleTapControl() {
    return this.doubleTapControl;
  }

  @Override
  public String toString() {
    return "MODeviceDoubleTapControl{serialNumber=" + this.serialNumber + ",doubleTapControl=" + this.doubleTapControl + "}";
  }
}
