/*
 * Pairs a device serial number with its MOImplantIcsId value.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOImplantIcsId}</li>
 * </ul>
 */
public final class MODeviceImplantIcsId {
  final String serialNumber;
  /**
   * Stored as given, including null. toString prints the nested value's own toString.
   */
  final MOImplantIcsId icsId;

  public MODeviceImplantIcsId(final String serialNumber, final MOImplantIcsId icsId) {
    this.serialNumber = serialNumber;
    this.icsId = icsId;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOImplantIcsId getIcsId() {
    return this.icsId;
  }

  @Override
  public String toString() {
    return "MODeviceImplantIcsId{serialNumber=" + this.serialNumber + ",icsId=" + this.icsId + "}";
  }
}
