/*
 * Install state of a device license: not installed, installed, locked or booked.
 */
package com.galvemex.monitoring;

public enum MORogerLicenseStatus {
  NOT_INSTALLED,
  INSTALLED,
  LOCKED,
  BOOKED
}
