/*
 * Supplies HiUsage's serializer by delegating every KSerializer member to a WrapperSerializer
 * built around the wrapped model's own serializer.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.HiUsage as LdsHiUsage
import com.galvemex.mobilesdk.services.monitoring.histate.WrapperSerializer
import kotlinx.serialization.KSerializer

/**
 * The name is a literal, so moving or renaming the class leaves it unchanged.
 */
class HiUsageSerializer : KSerializer<HiUsage> by WrapperSerializer(
    underlyingSerializer = LdsHiUsage.serializer(),
    factoryMethod = ::HiUsage,
    underlyingPropertyProvider = { it.ldsHiUsage },
    qualifiedName = "com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage"
)
