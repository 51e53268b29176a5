/*
 * Models one battery readout for a hearing device context as a kotlinx-serialization record with
 * capitalized JSON names.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkMonitoringBatteryId010(

    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,

    @SerialName(value = "BatteryId")
    val batteryId: Int,

    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

) {

    @Serializable
    enum class SchemaId(val value: kotlin.String){

        /**
         * Only this exact version string decodes into SchemaId.
         */
        @SerialName(value = "MobileSdk/Monitoring/BatteryId/0.1.0")
        MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0("MobileSdk/Monitoring/BatteryId/0.1.0");

    }
}
