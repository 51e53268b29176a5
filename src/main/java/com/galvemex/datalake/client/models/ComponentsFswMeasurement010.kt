/*
 * Serializable model of one measurement: a required frequency and level, plus an optional
 * qualification, each read from and written to a PascalCase JSON key.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The BigDecimal fields are marked Contextual, so the Json instance needs a BigDecimal serializer
 * registered in its serializers module, or serialization throws.
 */
@Serializable
data class ComponentsFswMeasurement010(
    @Contextual
    @SerialName("MeasuredFrequency")
    val measuredFrequency: BigDecimal,
    @Contextual
    @SerialName("MeasuredLevel")
    val measuredLevel: BigDecimal,
    @SerialName("MeasuredQualification")
    val measuredQualification: String? = null
)
