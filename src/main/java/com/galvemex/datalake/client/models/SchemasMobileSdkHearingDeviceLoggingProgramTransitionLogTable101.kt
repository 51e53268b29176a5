/*
 * Defines the kotlinx.serialization shape of one log record: a device context id, a read-out
 * timestamp, a list of program transition items, a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101 (

  @SerialName(value = "HearingDeviceContextId")
  @Contextual
  val hearingDeviceContextId: UUID,

  @SerialName(value = "ProgramTransitionLogTable")
  val programTransitionLogTable: kotlin.collections.List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem>,

  @SerialName(value = "ReadOutDateTime")
  @Contextual
  val readOutDateTime: OffsetDateTime,

  @SerialName(value = "SchemaId")
  val schemaId: SchemaId,

  @SerialName(value = "Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null

) {

  /**
   * Values: MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1
   */

  @Serializable
  enum class SchemaId(val value: kotlin.String){

    /**
     * Decoding accepts only this exact "SchemaId" string, since the enum has one constant.
     */
    @SerialName(value = "MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
    MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1");

  }

}
