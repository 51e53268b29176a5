/*
 * Holds one serializable record with a start timestamp, an end timestamp and a list of
 * measurements, stored under capitalized serial names.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the serializers module supplies an OffsetDateTime serializer for both
 * timestamps.
 */
@Suppress("unused")
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010Aided (

    @SerialName("DialogStart")
    @Contextual
    val dialogStart: java.time.OffsetDateTime,

    @SerialName("DialogEnd")
    @Contextual
    val dialogEnd: java.time.OffsetDateTime,

    @SerialName("Measurements")
    val measurements: List<SchemasFswEventsApplicationEventsRemSessionFinished010AidedMeasurements>
)
