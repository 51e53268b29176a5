/*
 * Ties a device serial number to an error flag and a consent record, all fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOActivityDataConsentRecord}</li>
 * </ul>
 */
public final class MODeviceActivityDataConsentRecord {
  final String serialNumber;
  final boolean hasError;
  /**
   * Not checked for null. When hasError is true this field still holds whatever was passed in, so
   * the flag and the record are read separately.
   */
  final MOActivityDataConsentRecord activityDataConsentRecord;

  public MODeviceActivityDataConsentRecord(final String serialNumber, final boolean hasError, final MOActivityDataConsentRecord activityDataConsentRecord) {
    this.serialNumber = serialNumber;
    this.hasError = hasError;
    this.activityDataConsentRecord = activityDataConsentRecord;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  public MOActivityDataConsentRecord getActivityDataConsentRecord() {
    return this.activityDataConsentRecord;
  }

  @Override
  public String toString() {
    // Nests the record's own toString, so its inner fields appear, including the byte array. A
    // null record prints as null.
    return "MODeviceActivityDataConsentRecord{serialNumber=" + this.serialNumber + ",hasError=" + this.hasError + ",activityDataConsentRecord=" + this.activityDataConsentRecord + "}";
  }
}
