/*
 * Pairs a device serial number with that device's auto-on state.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOAutoonstate}</li>
 * </ul>
 */
public final class MODeviceAutoonstate {
  final String serialNumber;
  /**
   * The error flag lives in the nested object. Reading it through getAutoonstate() throws
   * NullPointerException if null was passed in.
   */
  final MOAutoonstate autoonstate;

  public MODeviceAutoonstate(final String serialNumber, final MOAutoonstate autoonstate) {
    this.serialNumber = serialNumber;
    this.autoonstate = autoonstate;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOAutoonstate getAutoonstate() {
    return this.autoonstate;
  }

  @Override
  public String toString() {
    return "MODeviceAutoonstate{serialNumber=" + this.serialNumber + ",autoonstate=" + this.autoonstate + "}";
  }
}
