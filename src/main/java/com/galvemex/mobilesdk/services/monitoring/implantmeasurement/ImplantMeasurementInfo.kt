/*
 * Result of readImplantMeasurementInfo, which pairs a measurement state with an error value.
 */
package com.galvemex.mobilesdk.services.monitoring.implantmeasurement

public data class ImplantMeasurementInfo(
    val state: ImplantMeasurementState,
    val error: ImplantMeasurementError,
)
