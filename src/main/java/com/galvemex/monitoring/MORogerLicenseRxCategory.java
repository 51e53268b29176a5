/*
 * Category of a device's license, UNDEFINED when none is set.
 */
package com.galvemex.monitoring;

public enum MORogerLicenseRxCategory {
  UNDEFINED,
  SCHOOL,
  ADULT
}
