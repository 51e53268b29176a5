/*
 * Holds a measurement state and a measurement error, both fixed at construction.
 * MODeviceImplantMeasurementInfo nests it, and it has the shape of the impedance data class
 * without the channel count and impedance values.
 */
package com.galvemex.monitoring;

public final class MOImplantMeasurementInfo {
  final MOImplantMeasurementState getImplantMeasurementState;
  final MOImplantMeasurementError getImplantMeasurementError;

  public MOImplantMeasurementInfo(MOImplantMeasurementState getImplantMeasurementState, MOImplantMeasurementError getImplantMeasurementError) { 
    this.getImplantMeasurementState = getImplantMeasurementState;
    this.getImplantMeasurementError = getImplantMeasurementError;
  }
  public MOImplantMeasurementState getGetImplantMeasurementState() { return getImplantMeasurementState; }
  public MOImplantMeasurementError getGetImplantMeasurementError() { return getImplantMeasurementError; }

  @Override
  public String toString() {
    return "MOImplantMeasurementInfo{getImplantMeasurementState=" + getImplantMeasurementState +
      ",getImplantMeasurementError=" + getImplantMeasurementError +
      "}";
  }
}
