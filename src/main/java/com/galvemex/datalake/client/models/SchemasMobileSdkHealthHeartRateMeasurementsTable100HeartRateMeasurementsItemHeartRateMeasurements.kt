/*
 * Holds a single required measurement mode, chosen from four enum constants. A missing
 * MeasurementMode key throws during decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements(
    @SerialName("MeasurementMode") val measurementMode: MeasurementMode,
) {
    /**
     * Constants are matched by their SerialName text, so an unlisted mode string fails decoding.
     * Renaming a Kotlin constant keeps the JSON form, but changing a SerialName stops earlier
     * encoded data from decoding.
     */
    @Serializable
    enum class MeasurementMode(val value: String) {
        @SerialName("PeriodicNormal")
        PeriodicNormal("PeriodicNormal"),
        @SerialName("PeriodicResting")
        PeriodicResting("PeriodicResting"),
        @SerialName("ExerciseMinutesAutomatic")
        ExerciseMinutesAutomatic("ExerciseMinutesAutomatic"),
        @SerialName("ExerciseMinutesManual")
        ExerciseMinutesManual("ExerciseMinutesManual"),
    }
}
