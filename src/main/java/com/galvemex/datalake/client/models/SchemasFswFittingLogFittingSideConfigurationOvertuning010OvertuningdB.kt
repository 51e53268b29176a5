/*
 * Carries a nullable integer pair serialized under the keys "Value" and "Default".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent keys decode to null.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning010OvertuningdB(
    @SerialName("Value")
    val value: Int? = null,
    @SerialName("Default")
    val default: Int? = null
)
