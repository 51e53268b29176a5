/*
 * Ties a device serial number to the list of its available features.
 */
package com.galvemex.monitoring;

/**
 * Contains a list of available features.
 */
public final class MODeviceFeature {
  final String serialNumber;
  /**
   * The ArrayList is stored and returned by reference, so adding or removing elements through
   * getAvailableFeatures changes this object's list. toString prints the list's elements.
   */
  final java.util.ArrayList<MOFeature> availableFeatures;

  public MODeviceFeature(final String serialNumber, final java.util.ArrayList<MOFeature> availableFeatures) {
    this.serialNumber = serialNumber;
    this.availableFeatures = availableFeatures;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public java.util.ArrayList<MOFeature> getAvailableFeatures() {
    return this.availableFeatures;
  }

  @Override
  public String toString() {
    return "MODeviceFeature{serialNumber=" + this.serialNumber + ",availableFeatures=" + this.availableFeatures + "}";
  }
}
