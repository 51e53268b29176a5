/*
 * Holds a calibration record with dialog start and end timestamps and a list of measurements,
 * serialized under the capitalized names given by SerialName.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Contextual timestamps need an OffsetDateTime serializer registered in the format's
 * serializers module, or serialization fails at runtime.
 */
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010Calibration(
    @SerialName("DialogStart") @Contextual val dialogStart: OffsetDateTime,
    @SerialName("DialogEnd") @Contextual val dialogEnd: OffsetDateTime,
    @SerialName("Measurements") val measurements: List<SchemasFswEventsApplicationEventsRemSessionFinished010CalibrationMeasurements>
)
