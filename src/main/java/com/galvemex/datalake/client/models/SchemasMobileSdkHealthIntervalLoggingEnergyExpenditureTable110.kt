/*
 * Serializable record pairing a UUID and a read-out timestamp with a list of energy expenditure
 * items, tagged by a schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110(
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingEnergyExpenditureTable")
    public val intervalLoggingEnergyExpenditureTable: List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val value: String,
    ) {
        /**
         * The value property repeats the serial name for code use.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0"),
    }
}
