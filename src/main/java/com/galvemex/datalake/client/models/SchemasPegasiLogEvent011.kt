/*
 * Holds one log event for JSON (de)serialization, mapping PascalCase keys to Kotlin properties.
 * Timestamp, Id and ApplicationRunId are contextual, so the Json instance needs serializers
 * registered for OffsetDateTime and UUID. Dispatcher, ApplicationRunId and Spans default to null,
 * so they may be absent from the input.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasPegasiLogEvent011(
  @SerialName("Timestamp")
  @Contextual val timestamp: OffsetDateTime,
  @SerialName("Id")
  @Contextual val id: UUID,
  @SerialName("Data")
  val `data`: SchemasPegasiLogEvent011LogData,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
  @SerialName("ApplicationRunId")
  @Contextual val applicationRunId: UUID? = null,
  @SerialName("Spans")
  val spans: List<SchemasPegasiLogEvent011Span>? = null
) {
    /**
     * Only one serialized string is accepted for SchemaId, so input with any other value is
     * rejected when decoded by default.
     */
    @Serializable public enum class SchemaId(public val value: String) {
      @SerialName("Pegasi/LogEvent/0.1.1")
      PegasiSlashLogEventSlash0Period1Period1("Pegasi/LogEvent/0.1.1");
    }
  public companion object {
    }
}
