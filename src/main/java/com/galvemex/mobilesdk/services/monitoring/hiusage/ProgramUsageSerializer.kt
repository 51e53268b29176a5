/*
 * Serializes ProgramUsage through WrapperSerializer, passing the wrapped model's serializer, the
 * internal constructor that rebuilds a wrapper, and a getter for the wrapped model.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage as LdsProgramUsage
import com.galvemex.mobilesdk.services.monitoring.histate.WrapperSerializer
import kotlinx.serialization.KSerializer

/**
 * qualifiedName is a fixed literal that matches the class's current package.
 */
class ProgramUsageSerializer : KSerializer<ProgramUsage> by WrapperSerializer(
    underlyingSerializer = LdsProgramUsage.serializer(),
    factoryMethod = ::ProgramUsage,
    underlyingPropertyProvider = { it.ldsProgramUsage },
    qualifiedName = "com.galvemex.mobilesdk.services.monitoring.hiusage.ProgramUsage"
)
