/*
 * Serializable wrapper for one required program category string under the JSON key
 * ProgramCategory.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsFswProgramCategory010(
    @SerialName("ProgramCategory")
    val programCategory: String
)
