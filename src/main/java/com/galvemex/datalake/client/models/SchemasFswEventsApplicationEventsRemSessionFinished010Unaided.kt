/*
 * Holds a dialog's start and end timestamps and its measurement list as a kotlinx-serializable
 * record, mapped to capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The contextual timestamp fields need an OffsetDateTime serializer registered in the Json
 * SerializersModule, or encoding and decoding fail at runtime.
 */
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010Unaided(
	@SerialName("DialogStart")
	@Contextual
	val dialogStart: java.time.OffsetDateTime,
	@SerialName("DialogEnd")
	@Contextual
	val dialogEnd: java.time.OffsetDateTime,
	@SerialName("Measurements")
	val measurements: List<SchemasFswEventsApplicationEventsRemSessionFinished010UnaidedMeasurements>
)
