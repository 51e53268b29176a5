package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 *
 * Abstract class for string BAU elements.
 * The String is encoded with Base64 according to the BAU specification.
 *
 * @param encodedValue The encoded String value of the BAU element
 * @param element The human-readable BAU element that this value represents.
 */
@OptIn(ExperimentalEncodingApi::class)
abstract class BauString @Throws(InvalidFormatException::class) constructor(val encodedValue: String, val element: String) {

    val value: String
    val decodedBytes: List<Byte>

    init {
        try {
            // Any Base64 decoding failure is reported as InvalidFormatException.
            val decoded = Base64.Default.decode(encodedValue)
            // Invalid UTF-8 is not rejected here. value may hold replacement characters, while
            // decodedBytes keeps the exact raw bytes.
            value = String(decoded, Charsets.UTF_8)
            decodedBytes = decoded.toList()
        } catch (ex: Exception) {
            throw InvalidFormatException("Error decoding $element: ${ex.message}")
        }
    }
}
