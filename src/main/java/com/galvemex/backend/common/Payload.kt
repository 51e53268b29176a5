/*
 * Gson maps these nullable fields to the JSON keys SchemaId, CorrelationId and Side.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("SchemaId") val schemaId: String?,
    @SerializedName("CorrelationId") val correlationId: String?,
    @SerializedName("Side") val side: String?
)
