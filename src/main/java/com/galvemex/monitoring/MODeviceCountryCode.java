/*
 * Pairs a device serial number with its country-code result, both fixed at construction.
 */
package com.galvemex.monitoring;

public final class MODeviceCountryCode {
  final String serialNumber;
  final MOCountryCode countryCode;

  public MODeviceCountryCode(final String serialNumber, final MOCountryCode countryCode) {
    this.serialNumber = serialNumber;
    this.countryCode = countryCode;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOCountryCode getCountryCode() {
    return this.countryCode;
  }

  @Override
  public String toString() {
    // Nests the inner object's toString, so the country code and its error flag both appear.
    return "MODeviceCountryCode{serialNumber=" + this.serialNumber + ",countryCode=" + this.countryCode + "}";
  }
}
