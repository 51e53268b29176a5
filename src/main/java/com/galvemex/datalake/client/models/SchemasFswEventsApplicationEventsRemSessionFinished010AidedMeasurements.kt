package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Results of the aided measurements
 * 
 * @param measurementStart Timestamp when the measurement started
 * @param measurementEnd Timestamp when the measurement ended
 * @param side Side for which this measurement was performed.
 * @param completed Indicates whether the measurement has been completed.
 * @param isRepeatedMeasurement Indicates whether this measurement was repeated.
 * @param inputLevels Input levels used for the aided measurements
 * @param failureMessage Message about the failure cause, if any.
 */
@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010AidedMeasurements (

    /* Timestamp when the measurement started */
    @Contextual
    @SerialName(value = "MeasurementStart")
    val measurementStart: OffsetDateTime,

    /* Timestamp when the measurement ended */
    @Contextual
    @SerialName(value = "MeasurementEnd")
    val measurementEnd: OffsetDateTime,

    /* Side for which this measurement was performed. */
    @SerialName(value = "Side")
    val side: Side,

    /* Indicates whether the measurement has been completed. */
    @SerialName(value = "Completed")
    val completed: Boolean,

    /* Indicates whether this measurement was repeated. */
    @SerialName(value = "IsRepeatedMeasurement")
    val isRepeatedMeasurement: Boolean,

    /* Input levels used for the aided measurements */
    @SerialName(value = "InputLevels")
    val inputLevels: List<Int>,

    /* Message about the failure cause, if any. */
    @SerialName(value = "FailureMessage")
    val failureMessage: String? = null

) {

    /**
     * Side for which this measurement was performed.
     * 
     * Values: Left,Right
     */
    @Serializable
    enum class Side(val value: String) {
        @SerialName(value = "Left") Left("Left"),
        /**
         * With default JSON settings, matching is case-sensitive, so "right" is rejected just like
         * an unknown side.
         */
        @SerialName(value = "Right") Right("Right")
    }
}
