/*
 * Pairs a device serial number with its implant lock information, both fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOImplantLockInfo}</li>
 * </ul>
 */
public final class MODeviceImplantLockInfo {
  final String serialNumber;
  /**
   * This wrapper has no flag of its own. toString prints the nested value's toString, or null if
   * none was given.
   */
  final MOImplantLockInfo implantLockInfo;

  public MODeviceImplantLockInfo(final String serialNumber, final MOImplantLockInfo implantLockInfo) {
    this.serialNumber = serialNumber;
    this.implantLockInfo = implantLockInfo;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOImplantLockInfo getImplantLockInfo() {
    return this.implantLockInfo;
  }

  @Override
  public String toString() {
    return "MODeviceImplantLockInfo{serialNumber=" + this.serialNumber + ",implantLockInfo=" + this.implantLockInfo + "}";
  }
}
