/*
 * Models one connection discovery event record for kotlinx.serialization, mapping each property to
 * a capitalized JSON key. The UUID field is @Contextual, so the Json instance needs a registered
 * UUID serializer; Dispatcher defaults to null when absent.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDiscoveryEvent020(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName("Status")
    @Contextual
    val status: SchemasMobileSdkConnectionDiscoveryEvent020Status,

    @SerialName("DiscoveryEventDetails")
    val discoveryEventDetails: ComponentsMobileSdkConnectionDiscoveryEventDetails010,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * This is the only SchemaId constant, and its serial name is the exact JSON string, so any
         * other SchemaId fails decoding.
         */
        @SerialName("MobileSdk/Connection/DiscoveryEvent/0.2.0")
        MobileSdkSlashConnectionSlashDiscoveryEventSlash0Period2Period0("MobileSdk/Connection/DiscoveryEvent/0.2.0")
    }
}
