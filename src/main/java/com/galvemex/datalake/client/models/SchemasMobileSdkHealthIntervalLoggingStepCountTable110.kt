package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param hearingDeviceContextId Hearing device context identifier.
 * @param readOutDateTime Read out date and time.
 * @param intervalLoggingStepCountTable Interval logging step count table.
 * @param schemaId Schema identifier.
 * @param dispatcher JSON schema shared component (Dispatcher-0.1.0.json).
 */
@Serializable

data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110 (

    /* Hearing device context identifier. */
    @Contextual
    @SerialName(value = "HearingDeviceContextId") val hearingDeviceContextId: java.util.UUID,

    /* Read out date and time. */
    @Contextual
    @SerialName(value = "ReadOutDateTime") val readOutDateTime: java.time.OffsetDateTime,

    /* Interval logging step count table. */
    @SerialName(value = "IntervalLoggingStepCountTable") val intervalLoggingStepCountTable: kotlin.collections.List<SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem>,

    /* Schema identifier. */
    @SerialName(value = "SchemaId") val schemaId: SchemasMobileSdkHealthIntervalLoggingStepCountTable110.SchemaId,

    /* JSON schema shared component (Dispatcher-0.1.0.json). */
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null

) {

    /**
    * Schema identifier.
    *
    * Values: MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period1Period0
    */

    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The SerialName is the string written to and read from JSON, and value repeats it for
         * code that needs the raw text, so the two must stay identical. This is the only constant,
         * so decoding a payload whose SchemaId carries any other string fails instead of producing
         * a model.
         */
        @SerialName(value = "MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0");
    }

}
