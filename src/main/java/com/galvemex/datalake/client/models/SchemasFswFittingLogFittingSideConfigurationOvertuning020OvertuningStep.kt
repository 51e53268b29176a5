/*
 * Carries a nullable integer pair stored under the serialized names "Value" and "Default".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys leave the matching field null instead of failing decoding.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning020OvertuningStep(
    @SerialName("Value")
    val value: Int? = null,
    @SerialName("Default")
    val default: Int? = null
)
