/*
 * How sensitive a device's tap detection is: LOW, MEDIUM or HIGH.
 */
package com.galvemex.monitoring;

public enum MOTapSensitivity {
  LOW,
  MEDIUM,
  HIGH
}
