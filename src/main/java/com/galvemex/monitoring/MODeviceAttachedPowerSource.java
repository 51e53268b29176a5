/*
 * Pairs a device serial number with that device's attached power-source result.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOAttachedPowerSource}</li>
 * </ul>
 */
public final class MODeviceAttachedPowerSource {
  final String serialNumber;
  /**
   * The nested object carries its own error flag and this wrapper adds none, so errors are read
   * through getAttachedPowerSource().getHasError().
   */
  final MOAttachedPowerSource attachedPowerSource;

  public MODeviceAttachedPowerSource(final String serialNumber, final MOAttachedPowerSource attachedPowerSource) {
    this.serialNumber = serialNumber;
    this.attachedPowerSource = attachedPowerSource;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOAttachedPowerSource getAttachedPowerSource() {
    return this.attachedPowerSource;
  }

  @Override
  public String toString() {
    return "MODeviceAttachedPowerSource{serialNumber=" + this.serialNumber + ",attachedPowerSource=" + this.attachedPowerSource + "}";
  }
}
