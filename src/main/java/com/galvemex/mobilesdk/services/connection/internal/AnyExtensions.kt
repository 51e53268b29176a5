/*
 * Encodes a list as a single-entry map from a schema id to that list, using the format from
 * DataLakeJsonSerializerProvider.
 */
package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

internal inline fun <reified T> List<T>.encodeToStringBySchemaId(schemaId: String): String {
    val format: StringFormat = DataLakeJsonSerializerProvider.provide()
    // Reified T lets the element serializer be looked up in the format's serializers module, so
    // serializers registered there are used.
    val encodedString = format.encodeToString(
        serializer = MapSerializer(String.serializer(), ListSerializer(format.serializersModule.serializer<T>())),
        value = mapOf(schemaId to this),
    )
    return encodedString
}
