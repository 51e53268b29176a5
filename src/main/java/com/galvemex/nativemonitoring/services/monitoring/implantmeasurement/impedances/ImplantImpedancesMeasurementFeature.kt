package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Provides access to a hearing implant impedances measurement service. */
public interface ImplantImpedancesMeasurementFeature : SideDependentFeature {
  /**
   * Starts a measurement of implant impedances.
   *
   * @param serialNumber Serial Number of the device to trigger the measurement.
   */
  public suspend fun startImplantImpedancesMeasurement(serialNumber: String): Result<Unit>

  /**
   * Reads a measurement of implant impedances.
   *
   * @param serialNumber Serial Number of the device to read the measured values of.
   */
  public suspend fun readImplantImpedancesMeasurement(
    serialNumber: String
  ): Result<ImplantImpedancesMeasurement>
}
