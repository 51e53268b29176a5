/*
 * Holds one event log table readout for a hearing device and side, mapped to JSON keys by
 * kotlinx.serialization; Dispatcher and FittingLogContext default to null, so input may omit them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Side and ReadOutDateTime are contextual, so their serializers must come from the format's
 * serializers module.
 */
@Serializable
data class SchemasFswEventLogTable023 (

    @SerialName(value = "HearingDevice") val hearingDevice: ComponentsFswHearingDevice010,

    @SerialName(value = "Side") @Contextual val side: ComponentsHearingDeviceSide010,

    @SerialName(value = "EventLogTable") val eventLogTable: ComponentsHearingDeviceEventLogTable014,

    @SerialName(value = "ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,

    @SerialName(value = "SchemaId") val schemaId: SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "FittingLogContext") val fittingLogContext: ComponentsFswFittingLogContext010? = null

) {

        
    /**
     * Decoding matches the SerialName text, so any other schema id fails to parse.
     */
    @Serializable
    enum class SchemaId(val value: String) {
    @SerialName(value = "Fsw/EventLogTable/0.2.3") FswSlashEventLogTableSlash0Period2Period3("Fsw/EventLogTable/0.2.3"),}
}
