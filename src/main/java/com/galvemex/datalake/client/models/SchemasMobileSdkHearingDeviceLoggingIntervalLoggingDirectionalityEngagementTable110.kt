/*
 * Holds one readout of a directionality-engagement table as a record that kotlinx.serialization
 * encodes and decodes, with the JSON keys set by @SerialName. UUID and OffsetDateTime are
 * @Contextual, so the Json instance needs serializers registered for both types. Dispatcher
 * defaults to null, so it may be left out when decoding.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The IntervalLoggingDirectionalityEngagementTable model of the hearing device logging schemas.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110(
  @SerialName("HearingDeviceContextId")
  @Contextual
  val hearingDeviceContextId: UUID,
  @SerialName("IntervalLoggingDirectionalityEngagementTable")
  val intervalLoggingDirectionalityEngagementTable:
      List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem>,
  @SerialName("ReadOutDateTime")
  @Contextual
  val readOutDateTime: OffsetDateTime,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
) {
  /**
   * The schema id of the model.
   */
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0")
    MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0"),
  }

  /**
   * The empty companion lets callers declare extension functions on the model's companion and
   * holds the serializer() accessor that the plugin generates.
   */
  public companion object
}
