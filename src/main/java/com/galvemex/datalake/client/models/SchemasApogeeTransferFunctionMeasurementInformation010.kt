/*
 * Models one transfer function measurement information record for kotlinx.serialization, with each
 * property bound to a PascalCase JSON key. The UUID and OffsetDateTime fields are @Contextual, so
 * the Json instance must have serializers for them registered. Dispatcher defaults to null and may
 * be omitted, while every other field is required.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasApogeeTransferFunctionMeasurementInformation010(
  @SerialName("DiagnosticsResultId")
  @Contextual
  val diagnosticsResultId: UUID,
  @SerialName("HearingDeviceContextId")
  @Contextual
  val hearingDeviceContextId: UUID,
  @SerialName("ReadOutDateTime")
  @Contextual
  val readOutDateTime: OffsetDateTime,
  @SerialName("Information")
  val `information`: ComponentsHearingDeviceTransferFunctionMeasurementInformation010,
  @SerialName("AppPairingId")
  @Contextual
  val appPairingId: UUID,
  @SerialName("UserId")
  val userId: String,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null,
) {
  /**
   * With only one constant, decoding accepts just this one schema string and fails on any other
   * value.
   */
  @Serializable
  public enum class SchemaId(
    public val `value`: String,
  ) {
    /**
     * The SerialName string, not the constant's name, is what gets written and matched.
     */
    @SerialName("Apogee/TransferFunctionMeasurement/Information/0.1.0")
    ApogeeSlashTransferFunctionMeasurementSlashInformationSlash0Period1Period0("Apogee/TransferFunctionMeasurement/Information/0.1.0"),
  }
}
