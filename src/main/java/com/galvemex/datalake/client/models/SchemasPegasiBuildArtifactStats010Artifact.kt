/*
 * Models one build artifact's name, byte size and optional build duration for kotlinx JSON with
 * capitalized keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if Name or SizeBytes is missing, while a missing BuildDuration becomes null.
 */
@Serializable
data class SchemasPegasiBuildArtifactStats010Artifact(
    @SerialName("Name") val name: String,
    @SerialName("SizeBytes") val sizeBytes: Long,
    @SerialName("BuildDuration") val buildDuration: String? = null,
)
