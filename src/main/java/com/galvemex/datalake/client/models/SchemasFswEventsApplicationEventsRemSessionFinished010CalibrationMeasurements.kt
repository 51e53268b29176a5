package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both timestamps are Contextual, so the Json instance needs an OffsetDateTime serializer
 * registered or encoding fails at runtime. FailureMessage may be absent and then reads as null.
 */
@Serializable data class SchemasFswEventsApplicationEventsRemSessionFinished010CalibrationMeasurements  (
    /** Time of measurement start */
    @Contextual @SerialName(value = "MeasurementStart") val measurementStart: OffsetDateTime,
    /** Time of measurement end */
    @Contextual @SerialName(value = "MeasurementEnd") val measurementEnd: OffsetDateTime,
    @SerialName(value = "Side") val side: Side,
    /** Indicator whether measurement has been successful */
    @SerialName(value = "Completed") val completed: Boolean,
    /** Failure message in case of failed measurements */
    @SerialName(value = "FailureMessage") val failureMessage: String? = null
){

    /**
    * 
    * Values: Left,Right
    */
    @Serializable
    @Suppress("EnumEntryName") enum class Side(val value: String) { 
    /**
     * SerialName sets the wire text and value repeats it, so keep both equal.
     */
    @SerialName(value = "Left") Left("Left"),
    @SerialName(value = "Right") Right("Right")
    }
}
