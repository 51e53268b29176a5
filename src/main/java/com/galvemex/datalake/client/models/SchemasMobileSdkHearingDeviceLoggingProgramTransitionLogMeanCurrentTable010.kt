/*
 * Holds one hearing device log read-out in a form kotlinx.serialization can encode and decode: a
 * context id, a read-out time, a list of mean current table entries, a schema tag and an optional
 * dispatcher. UUID and OffsetDateTime are marked @Contextual, so the Json instance needs a
 * serializer registered for each of them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable010(
  @SerialName(value = "HearingDeviceContextId") @Contextual
  val hearingDeviceContextId: UUID,
  @SerialName(value = "ProgramTransitionLogMeanCurrentTable")
  val programTransitionLogMeanCurrentTable: List<ComponentsHearingDeviceProgramTransitionLogMeanCurrentTable010>,
  @SerialName(value = "ReadOutDateTime") @Contextual
  val readOutDateTime: OffsetDateTime,
  @SerialName(value = "SchemaId")
  val schemaId: SchemaId,
  @SerialName(value = "Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null
) {
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    /**
     * Decoding accepts only this exact schema string; any other SchemaId value fails.
     */
    @SerialName(value =
        "MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/0.1.0")
    /**
     * The value field repeats the serial name, so code can read the schema string without going
     * through serialization.
     */
    MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash0Period1Period0("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/0.1.0"),
  }
}
