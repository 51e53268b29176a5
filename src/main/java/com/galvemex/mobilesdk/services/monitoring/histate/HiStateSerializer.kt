/*
 * Makes the SDK's HiState serializable by reusing the generated serializer of the library's
 * HiStateCapture model, wrapping and unwrapping in both directions.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import kotlinx.serialization.KSerializer

internal class HiStateSerializer : KSerializer<HiState> by WrapperSerializer(
    HiStateCapture.serializer(),
    ::HiState,
    { it.hiState },
    "com.galvemex.mobilesdk.services.monitoring.histate.HiState"
)
