/*
 * Ties a device serial number to impedance measurement results and a wasCanceled flag, all fixed
 * at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOImplantImpedancesMeasurementResults}</li>
 * </ul>
 */
public final class MODeviceImplantImpedancesMeasurementResults {
  final String serialNumber;
  /**
   * Independent of the results field. A canceled entry still carries whatever results object was
   * passed in, possibly null, so the flag and the results are read separately.
   */
  final boolean wasCanceled;
  final MOImplantImpedancesMeasurementResults implantImpedancesMeasurementResults;

  public MODeviceImplantImpedancesMeasurementResults(final String serialNumber, final boolean wasCanceled, final MOImplantImpedancesMeasurementResults implantImpedancesMeasurementResults) {
    this.serialNumber = serialNumber;
    this.wasCanceled = wasCanceled;
    this.implantImpedancesMeasurementResults = implantImpedancesMeasurementResults;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public boolean getWasCanceled() {
    return this.wasCanceled;
  }

  public MOImplantImpedancesMeasurementResults getImplantImpedancesMeasurementResults() {
    return this.implantImpedancesMeasurementResults;
  }

  @Override
  public String toString() {
    // Places the flag before the nested results' own toString.
    return "MODeviceImplantImpedancesMeasurementResults{serialNumber=" + this.serialNumber + ",wasCanceled=" + this.wasCanceled + ",implantImpedancesMeasurementResults=" + this.implantImpedancesMeasurementResults + "}";
  }
}
