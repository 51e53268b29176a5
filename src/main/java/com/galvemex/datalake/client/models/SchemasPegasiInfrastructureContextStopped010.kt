/*
 * Serializable record of a context-stopped event whose JSON keys are the PascalCase names in
 * SerialName; the UUID and OffsetDateTime fields need contextual serializers registered in the
 * Json module, and a missing Dispatcher decodes as null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasPegasiInfrastructureContextStopped010 (
    @Contextual
  @SerialName(value = "ApplicationRunId")
  val applicationRunId: UUID,
    @Contextual
  @SerialName(value = "Timestamp")
  val timestamp: OffsetDateTime,
  @SerialName(value = "SchemaId")
  val schemaId: SchemaId,
  @SerialName(value = "Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null
) {

@Serializable
public enum class SchemaId(val value: kotlin.String) {

    /**
     * As the single constant, this exact string is the only SchemaId value decoding accepts.
     */
    @SerialName(value = "Pegasi/Infrastructure/ContextStopped/0.1.0")
    PegasiSlashInfrastructureSlashContextStoppedSlash0Period1Period0("Pegasi/Infrastructure/ContextStopped/0.1.0"),

  }
}
