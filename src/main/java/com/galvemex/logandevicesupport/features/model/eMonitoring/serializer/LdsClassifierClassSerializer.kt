/*
 * Stores LdsClassifierClass as its value int; decoding scans entries in declaration order, so a
 * duplicated value decodes to the earliest entry.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass

internal class LdsClassifierClassSerializer: EnumAsIntSerializer<LdsClassifierClass>(
    serialName = "LdsClassifierClass",
    serialize = { it.value },
    deserialize = { value -> LdsClassifierClass.entries.first { it.value == value } }
)
