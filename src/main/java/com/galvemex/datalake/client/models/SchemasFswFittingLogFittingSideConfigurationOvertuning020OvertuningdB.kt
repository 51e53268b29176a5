/*
 * Holds a serializable pair of nullable integers, a current value and its default, under the keys
 * "Value" and "Default".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be missing from decoded input.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning020OvertuningdB(
    @SerialName(value = "Value") val value: Int? = null,
    @SerialName(value = "Default") val default: Int? = null,
)
