/*
 * Holds one walking distance logging record for kotlinx.serialization: a context UUID, readout
 * time, item list, fixed schema id and optional dispatcher. UUID and OffsetDateTime are
 * contextual, so the serializers module must register serializers for them. Dispatcher defaults to
 * null and may be absent from input.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Walking distance logging table (SchemaId: "MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.1.0")
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110(
  @SerialName("HearingDeviceContextId")
  @Contextual
  public val hearingDeviceContextId: UUID,
  @SerialName("ReadOutDateTime")
  @Contextual
  public val readOutDateTime: OffsetDateTime,
  @SerialName("IntervalLoggingWalkingDistanceTable")
  public val intervalLoggingWalkingDistanceTable: List<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItem>,
  @SerialName("SchemaId")
  public val schemaId: SchemaId,
  @SerialName("Dispatcher")
  public val dispatcher: ComponentsDispatcher010? = null,
) {
  /**
   * @param value The desired value to encode
   */
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    /**
     * Encodes as this schema string instead of the constant name. With only one constant, decoding
     * any other SchemaId fails.
     */
    @SerialName("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.1.0")
    MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.1.0"),
  }

  /**
   * An empty companion lets extension functions be attached to the type itself.
   */
  public companion object
}
