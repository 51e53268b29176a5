package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances

/**
 * Container class for the implant impedances measurement data received for the specified device.
 *
 * The values stored in this object represent individually measured impedances.
 *
 * This object is part of the [ImplantImpedancesMeasurement] returned by related [ImplantImpedancesMeasurementFeature][com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature] functions.
 *
 * @see ImplantImpedancesMeasurementFeature.readImplantImpedancesMeasurement
 */
data class ImplantImpedancesMeasurementData(
  val measurements: List<UShort>
)
