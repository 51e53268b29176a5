/*
 * Gives SoundCategory its serializer by delegating to WrapperSerializer, which receives the
 * wrapped model's serializer, the wrapping constructor and the accessor for ldsSoundCategory.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import com.galvemex.mobilesdk.services.monitoring.histate.WrapperSerializer
import kotlinx.serialization.KSerializer

/**
 * Every KSerializer member comes from the delegate, and the class adds none of its own.
 */
class SoundCategorySerializer : KSerializer<SoundCategory> by WrapperSerializer(
    underlyingSerializer = LdsSoundCategory.serializer(),
    factoryMethod = ::SoundCategory,
    underlyingPropertyProvider = { it.ldsSoundCategory },
    qualifiedName = "com.galvemex.mobilesdk.services.monitoring.hiusage.SoundCategory"
)
