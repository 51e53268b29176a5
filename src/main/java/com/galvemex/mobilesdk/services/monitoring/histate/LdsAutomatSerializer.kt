/*
 * Serializes Automat through the LdsAutomat serializer, with the Automat constructor as one
 * conversion and its ldsAutomat property as the reverse.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import kotlinx.serialization.KSerializer

internal class LdsAutomatSerializer : KSerializer<Automat> by WrapperSerializer(
    LdsAutomat.serializer(),
    ::Automat,
    { it.ldsAutomat },
    "com.galvemex.mobilesdk.services.monitoring.histate.LdsAutomat"
)
