/*
 * Carries one group of raw impedance values as unsigned 16-bit numbers.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances

public data class ImplantImpedancesMeasurementData(public val measurements: List<UShort>)
