/*
 * Holds the same optional decimal pair under the JSON keys "Left" and "Right", as its own type.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to null rather than failing, but decoding fails without a registered
 * contextual BigDecimal serializer.
 */
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010GainLevelPrevious (
    @SerialName("Left")
    @Contextual
    val left: BigDecimal? = null,
    @SerialName("Right")
    @Contextual
    val right: BigDecimal? = null
)
