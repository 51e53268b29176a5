/*
 * Holds a pair of optional decimals that kotlinx.serialization maps to and from the JSON keys
 * "Left" and "Right".
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either key may be absent because each defaults to null; BigDecimal needs a contextual serializer
 * registered in the format's module.
 */
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010GainLevel (
    @SerialName("Left")
    @Contextual
    val left: BigDecimal? = null,
    @SerialName("Right")
    @Contextual
    val right: BigDecimal? = null
)
