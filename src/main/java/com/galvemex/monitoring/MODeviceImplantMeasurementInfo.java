/*
 * Pairs a device serial number with an MOImplantMeasurementInfo value, both fixed at construction
 * and read through getters. toString embeds the nested object's own text, so that class decides
 * the format.
 */
package com.galvemex.monitoring;

public final class MODeviceImplantMeasurementInfo {
  final String serialNumber;
  final MOImplantMeasurementInfo implantMeasurementInfo;

  public MODeviceImplantMeasurementInfo(String serialNumber, MOImplantMeasurementInfo implantMeasurementInfo) { 
    this.serialNumber = serialNumber;
    this.implantMeasurementInfo = implantMeasurementInfo;
  }
  public String getSerialNumber() { return serialNumber; }
  public MOImplantMeasurementInfo getImplantMeasurementInfo() { return implantMeasurementInfo; }

  @Override
  public String toString() {
    return "MODeviceImplantMeasurementInfo{serialNumber=" + serialNumber +
      ",implantMeasurementInfo=" + implantMeasurementInfo +
      "}";
  }
}
