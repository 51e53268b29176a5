/*
 * Pairs a device serial number with one impedance measurement result. Both are set once in the
 * constructor and read back through getters. The nested object is held by the reference passed in,
 * including null.
 */
package com.galvemex.monitoring;

public final class MODeviceImplantImpedanceMeasurementInfoData {
  final String serialNumber;
  final MOImplantImpedanceMeasurementInfoData implantImpedanceMeasurementInfoData;

  public MODeviceImplantImpedanceMeasurementInfoData(String serialNumber, MOImplantImpedanceMeasurementInfoData implantImpedanceMeasurementInfoData) { 
    this.serialNumber = serialNumber;
    this.implantImpedanceMeasurementInfoData = implantImpedanceMeasurementInfoData;
  }
  public String getSerialNumber() { return serialNumber; }
  public MOImplantImpedanceMeasurementInfoData getImplantImpedanceMeasurementInfoData() { return implantImpedanceMeasurementInfoData; }

  /**
   * A null field prints as the text null, and the nested object contributes its own toString
   * output.
   */
  @Override
  public String toString() {
    return "MODeviceImplantImpedanceMeasurementInfoData{serialNumber=" + serialNumber +
      ",implantImpedanceMeasurementInfoData=" + implantImpedanceMeasurementInfoData +
      "}";
  }
}
