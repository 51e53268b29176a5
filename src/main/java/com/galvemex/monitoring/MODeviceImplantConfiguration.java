/*
 * Pairs a device serial number with its implant configuration. Both are set once and read through
 * getters.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOImplantConfiguration}</li>
 * </ul>
 */
public final class MODeviceImplantConfiguration {
  final String serialNumber;
  /**
   * Stored by reference without a null check. This wrapper adds no error or cancel flag, so any
   * status comes from the nested object alone.
   */
  final MOImplantConfiguration implantConfiguration;

  public MODeviceImplantConfiguration(final String serialNumber, final MOImplantConfiguration implantConfiguration) {
    this.serialNumber = serialNumber;
    this.implantConfiguration = implantConfiguration;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOImplantConfiguration getImplantConfiguration() {
    return this.implantConfiguration;
  }

  @Override
  public String toString() {
    return "MODeviceImplantConfiguration{serialNumber=" + this.serialNumber + ",implantConfiguration=" + this.implantConfiguration + "}";
  }
}
