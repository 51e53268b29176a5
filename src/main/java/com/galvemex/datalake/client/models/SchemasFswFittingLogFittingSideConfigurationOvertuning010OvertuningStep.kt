package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object holding a value together with its default value.
 *
 * @property value The value
 * @property default The default value
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning010OvertuningStep(
    @SerialName("Value")
    val value: Int? = null,

    @SerialName("Default")
    val default: Int? = null,
)
