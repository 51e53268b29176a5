/*
 * Carries one impedance measurement: a state, an error, a channel count and a list of impedance
 * values. All four are set in the constructor and read through getters. toString joins them, and
 * the list prints in ArrayList's bracketed form, such as [12, 15].
 */
package com.galvemex.monitoring;

import java.util.ArrayList;

public final class MOImplantImpedanceMeasurementInfoData {
  final MOImplantMeasurementState getImplantMeasurementState;
  final MOImplantMeasurementError getImplantMeasurementError;
  final short channels;
  /**
   * The list is kept as the very reference passed in. Later changes made through that reference,
   * or through the list returned by getGetImpedances, show up here and in toString.
   */
  final ArrayList<Short> getImpedances;

  public MOImplantImpedanceMeasurementInfoData(MOImplantMeasurementState getImplantMeasurementState, MOImplantMeasurementError getImplantMeasurementError, short channels, ArrayList<Short> getImpedances) { 
    this.getImplantMeasurementState = getImplantMeasurementState;
    this.getImplantMeasurementError = getImplantMeasurementError;
    this.channels = channels;
    this.getImpedances = getImpedances;
  }
  public MOImplantMeasurementState getGetImplantMeasurementState() { return getImplantMeasurementState; }
  public MOImplantMeasurementError getGetImplantMeasurementError() { return getImplantMeasurementError; }
  public short getChannels() { return channels; }
  public ArrayList<Short> getGetImpedances() { return getImpedances; }

  @Override
  public String toString() {
    return "MOImplantImpedanceMeasurementInfoData{getImplantMeasurementState=" + getImplantMeasurementState +
      ",getImplantMeasurementError=" + getImplantMeasurementError +
      ",channels=" + channels +
      ",getImpedances=" + getImpedances +
      "}";
  }
}
