/*
 * Holds one disconnection event record for kotlinx.serialization, mapping each capitalized JSON
 * key to a property.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields marked Contextual, namely the UUIDs, timestamps and event type, are resolved through the
 * Json instance's serializers module, so encoding and decoding fail unless serializers for those
 * types are registered there; only Dispatcher may be absent, and then it decodes as null.
 */
@Serializable
data class SchemasMobileSdkConnectionDisconnectionEvent010(
  @Contextual
  @SerialName("HearingDeviceContextId")
  val hearingDeviceContextId: UUID,
  @Contextual
  @SerialName("Start")
  val start: OffsetDateTime,
  @Contextual
  @SerialName("End")
  val end: OffsetDateTime,
  @Contextual
  @SerialName("EventType")
  val eventType: SchemasMobileSdkConnectionDisconnectionEvent010EventType,
  @Contextual
  @SerialName("AppPairingId")
  val appPairingId: UUID,
  @Contextual
  @SerialName("AppSessionId")
  val appSessionId: UUID,
  @Contextual
  @SerialName("ConnectionId")
  val connectionId: UUID,
  @SerialName("AppState")
  val appState: ComponentsMobileSdkConnectionAppState010,
  @SerialName("SchemaId")
  val schemaId: SchemaId,
  @SerialName("Dispatcher")
  val dispatcher: ComponentsDispatcher010? = null
) {

  /**
   * With a single constant, any other SchemaId string fails decoding.
   */
  @Serializable
  enum class SchemaId(val value: String) {
    /**
     * JSON carries this SerialName string, not the constant's name.
     */
    @SerialName("MobileSdk/Connection/DisconnectionEvent/0.1.0")
    MobileSdkSlashConnectionSlashDisconnectionEventSlash0Period1Period0("MobileSdk/Connection/DisconnectionEvent/0.1.0")
  }
}
