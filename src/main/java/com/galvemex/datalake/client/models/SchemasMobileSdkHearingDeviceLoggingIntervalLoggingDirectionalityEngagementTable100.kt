package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Interval logging directionality engagement table of a hearing device.
 * @param hearingDeviceContextId The hearing device context id.
 * @param intervalLoggingDirectionalityEngagementTable The engagement table itself.
 * @param readOutDateTime The timestamp of the readout.
 * @param schemaId The schemaId.
 * @param dispatcher The optional dispatcher.
 */

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100 (

    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName("IntervalLoggingDirectionalityEngagementTable")
    val intervalLoggingDirectionalityEngagementTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItem>,

    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName("SchemaId")
    val schemaId: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100.SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * The schemaId.
     * Values: MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period0Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
    
        /**
         * kotlinx.serialization reads and writes this entry by its SerialName, not by the value
         * property, so both strings must stay identical. Since this is the only entry, decoding a
         * record with any other SchemaId, including another version, fails instead of yielding a
         * default, and encoding always writes this string.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.0.0")
        MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period0Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.0.0")
    
    }



}
