package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Double tap usage
 * @param hearingDeviceContextId Hearing device context identifier.
 * @param readOutDateTime Date object indicating moment (incl. timezone) when the data was read out from the hearing device.
 */
@Serializable
public data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable100 (
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("UsagePeriodDoubleTapTable")
    public val usagePeriodDoubleTapTable: List<SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItem>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,

) {

    /**
     * Schema to which your data conforms. It consists of the schema name followed by its version.
     * Values: MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period0Period0
     */
    @Serializable
    public enum class SchemaId(public val value: String) {

        /**
         * The JSON carries this SerialName, not the value property, so both strings must stay
         * identical. With only this one constant, decoding a payload whose SchemaId is any other
         * string, including another version, fails rather than falling back.
         */
        @SerialName("MobileSdk/Health/UsagePeriodDoubleTapTable/1.0.0")
        MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period0Period0("MobileSdk/Health/UsagePeriodDoubleTapTable/1.0.0");


    }

}
