/*
 * Pairs a device serial number with an MOImplantLock value, both fixed at construction. toString
 * nests the lock's own text and prints null for a missing one.
 */
package com.galvemex.monitoring;

public final class MODeviceImplantLock {
  final String serialNumber;
  final MOImplantLock implantLock;

  public MODeviceImplantLock(String serialNumber, MOImplantLock implantLock) { 
    this.serialNumber = serialNumber;
    this.implantLock = implantLock;
  }
  public String getSerialNumber() { return serialNumber; }
  public MOImplantLock getImplantLock() { return implantLock; }

  @Override
  public String toString() {
    return "MODeviceImplantLock{serialNumber=" + serialNumber +
      ",implantLock=" + implantLock +
      "}";
  }
}
