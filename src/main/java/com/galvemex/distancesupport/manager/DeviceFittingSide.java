/*
 * Fitting side of a paired device, as returned by PairedDevice.getSide.
 */
package com.galvemex.distancesupport.manager;

public enum DeviceFittingSide {
  LEFT,
  RIGHT,
  BOTH
}
