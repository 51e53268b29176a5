package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param hearingDeviceContextId Identifier of the hearing device context
 * @param readOutDateTime Date and time of the readout
 * @param usagePeriodExerciseMinutesTable Usage period exercise minutes entries
 * @param schemaId Unique identifier of the schema
 * @param dispatcher Optional dispatcher, omitted from the output when null unless defaults are encoded
 */


@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110 (

    /* Identifier of the hearing device context */
    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,

    /* Date and time of the readout */
    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "UsagePeriodExerciseMinutesTable")
    val usagePeriodExerciseMinutesTable: List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem>,

    /* Unique identifier of the schema */
    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110.SchemaId,

    /* Optional dispatcher */
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
    * Unique identifier of the schema
    */
    @Serializable
    enum class SchemaId(val value: kotlin.String){

        /**
         * Only this one constant exists, so decoding JSON whose SchemaId holds any other string
         * fails with a serialization error. Encoding and decoding use the SerialName string, not
         * the value property, so the two strings must be changed together or the wire form and
         * value will differ.
         */
        @SerialName(value = "MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0")
        MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period1Period0("MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0");

    }

}
