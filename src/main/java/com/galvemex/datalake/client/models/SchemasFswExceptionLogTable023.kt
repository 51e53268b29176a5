/*
 * Defines a kotlinx.serialization model for one hearing-device exception-log record, binding each
 * JSON key in @SerialName to a property.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswExceptionLogTable023 (
    @SerialName("HearingDevice") val hearingDevice: ComponentsFswHearingDevice010,
    @SerialName("Side") @Contextual val side: ComponentsHearingDeviceSide010,
    @SerialName("ExceptionLogTable") val exceptionLogTable: ComponentsHearingDeviceExceptionLogTable013,
    @SerialName("ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FittingLogContext") val fittingLogContext: ComponentsFswFittingLogContext010? = null
){
    @Serializable
    enum class SchemaId (val value: String) {
        /**
         * The sole constant, so SchemaId decodes only from this exact string.
         */
        @SerialName("Fsw/ExceptionLogTable/0.2.3") FswSlashExceptionLogTableSlash0Period2Period3("Fsw/ExceptionLogTable/0.2.3")
    }
}
