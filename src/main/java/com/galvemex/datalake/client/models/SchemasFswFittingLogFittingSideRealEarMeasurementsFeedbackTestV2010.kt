/*
 * Contains only the SchemaId key. The one-constant enum pins it to
 * "Fsw/FittingLog/FittingSide/RealEarMeasurements/FeedbackTestV2/0.1.0", so mismatched or missing
 * values cause a decoding exception.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/FeedbackTestV2/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashRealEarMeasurementsSlashFeedbackTestV2Slash0Period1Period0("Fsw/FittingLog/FittingSide/RealEarMeasurements/FeedbackTestV2/0.1.0"),
    }
}
