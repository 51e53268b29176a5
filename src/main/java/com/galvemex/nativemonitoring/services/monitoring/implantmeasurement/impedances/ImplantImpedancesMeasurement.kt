/*
 * Holds one impedance measurement result as a list of data records.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances

public data class ImplantImpedancesMeasurement(public val data: List<ImplantImpedancesMeasurementData>)
