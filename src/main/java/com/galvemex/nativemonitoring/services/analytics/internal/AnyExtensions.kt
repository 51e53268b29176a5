/*
 * Serializes a single value to JSON for the data lake, grouped under its schema id.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import kotlinx.serialization.encodeToString

internal inline fun <reified T> T.encodeToStringBySchemaId(schemaId: String): String =
    DataLakeJsonSerializerProvider
        .provide()
        .encodeToString<Map<String, List<T>>>(transformToWriteFormat(schemaId))

/**
 * For example, value v with schemaId "s" becomes {"s": [v]}.
 */
internal inline fun <reified T> T.transformToWriteFormat(schemaId: String): Map<String, List<T>> =
    mutableMapOf(Pair(schemaId, listOf(this)))
