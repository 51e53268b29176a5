/*
 * Serializes ClassifierClass through the library's LdsClassifierClass serializer, converting
 * between the two types with the toSdkClassifierClass and toLdsClassifierClass mapping functions
 * instead of wrapping.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import kotlinx.serialization.KSerializer

internal class LdsClassifierClassSerializer : KSerializer<ClassifierClass> by WrapperSerializer(
    LdsClassifierClass.serializer(),
    { it.toSdkClassifierClass() },
    { it.toLdsClassifierClass() },
    "com.galvemex.mobilesdk.services.monitoring.histate.LdsClassifierClass"
)
