/*
 * Kind of power source attached to a device: rechargeable, non-rechargeable or fitting device.
 */
package com.galvemex.monitoring;

public enum MOAttachedPowerSourceType {
  RECHARGEABLE,
  NON_RECHARGEABLE,
  FITTING_DEVICE
}
