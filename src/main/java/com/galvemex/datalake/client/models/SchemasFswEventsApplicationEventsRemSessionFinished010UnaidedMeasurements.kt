/*
 * Defines a kotlinx.serialization model for one unaided measurement record, mapping PascalCase
 * JSON keys onto Kotlin properties. Both timestamps are marked @Contextual, so the Json instance's
 * SerializersModule must register an OffsetDateTime serializer before any encode or decode. The
 * three nullable fields default to null and may be absent from input. Every other field is
 * required.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer rejects input that lacks any property without a default, for example a
 * missing "Completed" key.
 */
@Serializable

data class SchemasFswEventsApplicationEventsRemSessionFinished010UnaidedMeasurements (

    @Contextual
    @SerialName(value = "MeasurementStart") val measurementStart: OffsetDateTime,

    @Contextual
    @SerialName(value = "MeasurementEnd") val measurementEnd: OffsetDateTime,

    @SerialName(value = "Side") val side: SchemasFswEventsApplicationEventsRemSessionFinished010UnaidedMeasurements.Side,

    @SerialName(value = "Completed") val completed: Boolean,

    @SerialName(value = "IsRepeatedMeasurement") val isRepeatedMeasurement: Boolean,

    @SerialName(value = "ProbeTubePlacement") val probeTubePlacement: SchemasFswEventsApplicationEventsRemSessionFinished010UnaidedMeasurements.ProbeTubePlacement,

    @SerialName(value = "FailureMessage") val failureMessage: kotlin.String? = null,

    @SerialName(value = "ProbeTubePosition") val probeTubePosition: kotlin.Int? = null,

    @SerialName(value = "ProbeTubePushedInDistance") val probeTubePushedInDistance: kotlin.Int? = null

) {

    /**
     * Values: Left,Right
     */

    @Serializable

    enum class Side(val value: kotlin.String){

        /**
         * Decoding expects exactly "Left" or "Right"; any other string fails unless the Json
         * configuration relaxes enum handling.
         */
        @SerialName(value = "Left") Left("Left"),
        @SerialName(value = "Right") Right("Right");
    }

    /**
     * Values: ReadyToMeasure,Undefined,UnableToDetect,MustPushInLong,MustPushIn,MustPullOutPositionUncertain,Unknown
     */

    @Serializable

    enum class ProbeTubePlacement(val value: kotlin.String){

        @SerialName(value = "ReadyToMeasure") ReadyToMeasure("ReadyToMeasure"),
        @SerialName(value = "Undefined") Undefined("Undefined"),
        @SerialName(value = "UnableToDetect") UnableToDetect("UnableToDetect"),
        @SerialName(value = "MustPushInLong") MustPushInLong("MustPushInLong"),
        @SerialName(value = "MustPushIn") MustPushIn("MustPushIn"),
        @SerialName(value = "MustPullOutPositionUncertain") MustPullOutPositionUncertain("MustPullOutPositionUncertain"),
        @SerialName(value = "Unknown") Unknown("Unknown");
    }

}
