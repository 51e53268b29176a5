/*
 * Models a mobile SDK record of a connection discovery run that failed, as a kotlinx.serialization
 * data class whose fields are written under PascalCase JSON keys.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and FailureReasonDescription default to null, so input may leave them out; the
 * contextual fields need serializers registered in the SerializersModule at runtime.
 */
@Serializable
data class SchemasMobileSdkConnectionDiscoveryTerminationEvent010(
    @SerialName("Start") @Contextual val start: OffsetDateTime,
    @SerialName("End") @Contextual val end: OffsetDateTime,
    @SerialName("FailureReason") @Contextual val failureReason: SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason,
    @SerialName("AppPairingId") @Contextual val appPairingId: UUID,
    @SerialName("AppSessionId") @Contextual val appSessionId: UUID,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FailureReasonDescription") val failureReasonDescription: String? = null,
) {
    /**
     * With a single constant, decoding any other SchemaId string fails.
     */
    @Serializable
    public enum class SchemaId(public val value: String) {
        /**
         * The SerialName and value hold the same string, so the wire form and value match.
         */
        @SerialName("MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0") MobileSdkSlashConnectionSlashDiscoveryTerminationEventSlash0Period1Period0("MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0"),
    }
}
