/*
 * Holds one serializable record: a hearing device context ID, a list of program-transition
 * mean-current items, a read-out timestamp, a fixed schema identifier and an optional dispatcher.
 * The UUID and OffsetDateTime fields are @Contextual, so the Json instance must have serializers
 * registered for those types.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher defaults to null, so input may omit it; by default, kotlinx.serialization also skips
 * encoding it while it holds that default.
 */
@Serializable

  data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110 (
    @SerialName(value = "HearingDeviceContextId") @Contextual val hearingDeviceContextId: java.util.UUID,
    @SerialName(value = "ProgramTransitionLogMeanCurrentTable") val programTransitionLogMeanCurrentTable: kotlin.collections.List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem>,
    @SerialName(value = "ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
  @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     *
     *
     * Values: MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The wire form is the SerialName string, not the constant name; decoding any other
         * SchemaId string fails.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.1.0") MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.1.0");
    }
  }
