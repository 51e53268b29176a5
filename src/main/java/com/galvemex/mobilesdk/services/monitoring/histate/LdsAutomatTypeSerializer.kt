/*
 * Serializes AutomatType through the LdsAutomatType serializer, converting with the
 * toSdkAutomatType and toLdsAutomatType mapping functions rather than a constructor and stored
 * property.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType
import kotlinx.serialization.KSerializer

internal class LdsAutomatTypeSerializer : KSerializer<AutomatType> by WrapperSerializer(
    LdsAutomatType.serializer(),
    { it.toSdkAutomatType() },
    { it.toLdsAutomatType() },
    "com.galvemex.mobilesdk.services.monitoring.histate.LdsAutomatType"
)
