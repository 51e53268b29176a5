/*
 * Serializable record with one required string, mapped to the JSON key "Name".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasDispatcherSelfTest010DataClass(
    @SerialName("Name")
    val name: String,
)
