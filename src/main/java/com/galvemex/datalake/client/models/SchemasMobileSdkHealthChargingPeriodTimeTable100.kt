/*
 * Holds one kotlinx.serialization record of charging periods for a hearing device context, stamped
 * with a readout time and a fixed schema identifier.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID and OffsetDateTime are contextual, so the serializers module in use must register
 * serializers for them. Every field except dispatcher must be present when decoding; dispatcher
 * falls back to null.
 */
@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable100 (

    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName(value = "ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "ChargingPeriodTimeTable")
    val chargingPeriodTimeTable: List<SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem>,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

){

    /**
     * * MobileSdk/Health/ChargingPeriodTimeTable/1.0.0
     *
     * Values: MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String){
        /**
         * This is the only constant, so decoding any other SchemaId string fails.
         */
        @SerialName(value = "MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
        MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0");
    }
    
}
