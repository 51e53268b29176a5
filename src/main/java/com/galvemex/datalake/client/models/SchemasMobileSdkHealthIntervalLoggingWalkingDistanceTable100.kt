/*
 * A serializable record of interval-logged walking distance entries for one hearing-device context
 * and readout time, labelled by a single-value schema identifier.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100(
    @Contextual @SerialName("HearingDeviceContextId") val hearingDeviceContextId: UUID,
    @Contextual @SerialName("ReadOutDateTime") val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingWalkingDistanceTable") val intervalLoggingWalkingDistanceTable: List<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItem>,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {

    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.0.0") MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.0.0")
    }
}
