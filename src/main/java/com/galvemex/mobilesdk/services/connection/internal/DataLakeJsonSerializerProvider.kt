/*
 * Builds the Json used to encode Data Lake payloads. It takes the generated client's Json
 * configuration and adds contextual serializers for the five connection event models.
 * DataLakeTypeSerializer looks these serializers up by the runtime class of the wrapped value. Any
 * model that DataLakeType can hold therefore needs an entry here, or encoding it throws
 * IllegalStateException.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal object DataLakeJsonSerializerProvider {

    /**
     * The client's own module is included first, so its serializers stay available next to the
     * contextual entries added below.
     */
    private val serializers = SerializersModule {
        include(Serializer.kotlinxSerializationJson.serializersModule)

        // Connection Events
        contextual(SchemasMobileSdkConnectionConnectionEvent010::class, SchemasMobileSdkConnectionConnectionEvent010.serializer())
        contextual(SchemasMobileSdkConnectionDisconnectionEvent010::class, SchemasMobileSdkConnectionDisconnectionEvent010.serializer())
        contextual(SchemasMobileSdkConnectionDiscoveryTerminationEvent010::class, SchemasMobileSdkConnectionDiscoveryTerminationEvent010.serializer())
        contextual(SchemasMobileSdkConnectionDiscoveryEvent020::class, SchemasMobileSdkConnectionDiscoveryEvent020.serializer())
        contextual(SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010::class, SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010.serializer())
    }

    /**
     * Each call creates a new Json that copies the configuration of
     * Serializer.kotlinxSerializationJson. It then swaps in the combined module, so DataLakeType
     * values can be encoded.
     */
    fun provide():  Json {
        return Json(Serializer.kotlinxSerializationJson) {
            serializersModule = serializers
        }
    }
}
