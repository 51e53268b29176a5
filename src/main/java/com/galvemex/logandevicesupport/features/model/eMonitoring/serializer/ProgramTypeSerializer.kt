/*
 * Writes ProgramType as its intValue; unlike the other enum serializers, decoding delegates to
 * ProgramType.fromInt.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

internal class ProgramTypeSerializer : EnumAsIntSerializer<ProgramType>(
    serialName = "ProgramType",
    serialize = { it.intValue },
    deserialize = { ProgramType.fromInt(it) }
)
