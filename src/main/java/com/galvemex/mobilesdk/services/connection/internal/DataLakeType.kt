/*
 * Gives the generated Data Lake connection models one sealed type, so an event can be handled
 * through schemaId and value whatever its schema. Each variant holds one generated model and reads
 * schemaId from that model's own schemaId enum. Serialization goes through DataLakeTypeSerializer,
 * which writes only the wrapped model, so the JSON output carries no wrapper fields.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010

import kotlinx.serialization.Serializable

/**
 * Wrapper class to enwrap generated Data Lake types, providing a common interface to access the
 * actual value.
 */
@Serializable(with = DataLakeTypeSerializer::class)
internal sealed interface DataLakeType {

    /**
     * Computed from the wrapped model in every variant rather than stored, so it cannot disagree
     * with value.
     */
    val schemaId: String
    /**
     * Typed as Any. The serializer uses the runtime class of this object to find a contextual
     * serializer, which has to be registered in DataLakeJsonSerializerProvider.
     */
    val value: Any

    data class SchemasMobileSdkConnectionConnectionEvent(override val value: SchemasMobileSdkConnectionConnectionEvent010) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }
    data class SchemasMobileSdkConnectionDisconnectionEvent(override val value: SchemasMobileSdkConnectionDisconnectionEvent010 ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }
    data class SchemasMobileSdkDiscoveryTerminatedEvent(override val value: SchemasMobileSdkConnectionDiscoveryTerminationEvent010 ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }
    data class SchemasMobileSdkDiscoveryWithContextIdEvent(override val value: SchemasMobileSdkConnectionDiscoveryEvent020 ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }
    data class SchemasMobileSdkDiscoveryWithoutContextIdEvent(override val value: SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010 ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }
}
