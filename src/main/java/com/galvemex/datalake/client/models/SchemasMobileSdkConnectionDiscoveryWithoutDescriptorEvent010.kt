/*
 * Serializable payload for a discovery event without a descriptor. It carries a status, event
 * details and a fixed schema id, and Dispatcher may be absent, in which case it decodes as null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010(

    @Contextual
    @SerialName(value = "Status")
    val status: SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status,

    @SerialName(value = "DiscoveryEventDetails")
    val discoveryEventDetails: ComponentsMobileSdkConnectionDiscoveryEventDetails010,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    @Serializable
    enum class SchemaId(public val `value`: kotlin.String) {
        /**
         * The only constant, so this exact string is the only schema id written, and any other
         * value fails decoding.
         */
        @SerialName(value = "MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.1.0")
        MobileSdkSlashConnectionSlashDiscoveryWithoutDescriptorEventSlash0Period1Period0("MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.1.0");
    }
}
