/*
 * Provides PercentArray's serializer by delegating every KSerializer member to a
 * WrapperSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.PercentArray as LdsPercentArray

/**
 * This passes the library serializer, the wrapping constructor, the unwrapping accessor and this
 * type's name.
 */
public class PercentArraySerializer : KSerializer<PercentArray> by WrapperSerializer(
    LdsPercentArray.serializer(),
    ::PercentArray,
    { it.percentArray },
    "com.galvemex.mobilesdk.services.monitoring.histate.PercentArray"
)
