/*
 * Writes LdsAutomatType as its value int; decoding takes the first matching entry, throwing
 * NoSuchElementException when none matches.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType

internal class LdsAutomatTypeSerializer : EnumAsIntSerializer<LdsAutomatType>(
    serialName = "LdsAutomatType",
    serialize = { it.value },
    deserialize = { LdsAutomatType.entries.first { type -> type.value == it } }
)
