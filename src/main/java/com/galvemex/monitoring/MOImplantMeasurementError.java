/*
 * Error reported by an implant measurement, NONE when there was none.
 */
package com.galvemex.monitoring;

public enum MOImplantMeasurementError {
  NONE,
  GENERAL,
  UNLOCKED,
  BACK_TELEMETRY,
  INVALID_TANK_VOLTAGE,
  INCORRECT_IMPLANT
}
