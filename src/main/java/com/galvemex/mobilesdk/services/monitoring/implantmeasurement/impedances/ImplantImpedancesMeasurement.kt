package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances

/**
 * Container class for the implant impedances measurement data received for the specified [PairedDevice].
 *
 * Related [ImplantImpedancesMeasurementFeature][com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature] functions return this [ImplantImpedancesMeasurement] object.
 *
 * @see ImplantImpedancesMeasurementFeature.readImplantImpedancesMeasurement
 */
data class ImplantImpedancesMeasurement(
  val data: List<ImplantImpedancesMeasurementData>
)
