/*
 * Pairs an implant measurement state with its error in one value.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement

data class ImplantMeasurementInfo(
    val state: ImplantMeasurementState,
    val error: ImplantMeasurementError
)
