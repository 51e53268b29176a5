/*
 * Maps one readout of a device's interval-logged running distances to and from its serialized form
 * through kotlinx.serialization, with the list items and dispatcher typed by sibling models.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110(
    /** Unique Id assigned to the hearing device context */
    @SerialName(value = "HearingDeviceContextId") @Contextual
    val hearingDeviceContextId: UUID,
    /** Date and time when reading out is performed. */
    @SerialName(value = "ReadOutDateTime") @Contextual
    val readOutDateTime: OffsetDateTime,
    /** List of running distances. */
    @SerialName(value = "IntervalLoggingRunningDistanceTable")
    val intervalLoggingRunningDistanceTable: List<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItem>,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /** The schema definition ID. */
    @Serializable
    enum class SchemaId(val value: String){
      @SerialName(value = "MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.1.0")
    }
}
