/*
 * Holds one sound entry of a finished demonstrator session, mapping PascalCase JSON keys to Kotlin
 * properties through kotlinx.serialization; SoundSelected is the only field that may be null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TimeStamp is Contextual, so the serializers module must register an OffsetDateTime serializer,
 * or encoding and decoding fail.
 */
@Serializable
data class SchemasFswEventsApplicationEventsDemonstratorSessionFinished010Sounds (
    @Contextual
    @SerialName("TimeStamp")
    val timeStamp: OffsetDateTime,
    @SerialName("SoundSelected")
    val soundSelected: String?,
    @SerialName("MediaLanguage")
    val mediaLanguage: String,
    @SerialName("ListeningPerson")
    val listeningPerson: ListeningPerson,
    @SerialName("CalibrationHearingLoss")
    val calibrationHearingLoss: CalibrationHearingLoss
) {
    /**
     * Decoding matches only the exact SerialName text.
     */
    @Serializable
    enum class ListeningPerson(val value: String){
        @SerialName("Client")
        Client("Client"),
        @SerialName("SignificantOther")
        SignificantOther ("SignificantOther")
    }
    /**
     * Each value's text equals its SerialName.
     */
    @Serializable
    enum class CalibrationHearingLoss(val value: String){
        @SerialName("Mild")
        Mild ("Mild"),
        @SerialName("Moderate")
        Moderate ("Moderate"),
        @SerialName("Sloping")
        Sloping ("Sloping")
    }
}
