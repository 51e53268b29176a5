package com.galvemex.mobilecore.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Safe JSON decoding, returning `null` if the input doesn't match the output type.
 */
fun <T> String.safeJsonDecode(serializer: KSerializer<T>): T? {
    // Any exception thrown while decoding, including malformed JSON, ends as null.
    return runCatching {
        return Json.decodeFromString(serializer, this)
    }.getOrNull()
}
