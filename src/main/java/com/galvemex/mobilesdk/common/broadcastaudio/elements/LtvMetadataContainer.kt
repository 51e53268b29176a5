package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.data.LtvMetadata
import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException

/**
 * Abstract class for Length-Type-Value (LTV) containers in BAU elements.
 *
 * Supports multiple LTV entries:
 * - Length (1 byte): Number of octets in Type and Value
 * - Type (1 byte): Metadata type
 * - Value (variable): Metadata data
 *
 * @param encodedData Base64-encoded LTV data
 * @param element Element name for error messages
 */
abstract class LtvMetadataContainer @Throws(InvalidFormatException::class) constructor(encodedData: String, element: String) : BauString(encodedData, element) {

    val data: List<LtvMetadata>

    init {
        val ltvEntries = mutableListOf<LtvMetadata>()
        val bytes = decodedBytes.toByteArray()

        var offset = 0
        while (offset < bytes.size) {
            val length = bytes[offset].toInt() and 0xFF
            // length counts the type byte plus the value. A length of 0 or 1, or a length byte
            // with nothing after it, ends parsing, and the rest of the bytes are dropped with no
            // error.
            if (length < 2 || offset + 1 >= bytes.size) break

            val typeByteIndex = offset + 1

            // Read type (1 byte)
            val type = bytes[typeByteIndex].toInt() and 0xFF

            // Read value (length - 1 bytes after type)
            val valueStartOffset = offset + 2
            val valueLength = length - 1
            // For example, bytes 03 04 65 6E give length 3, type 0x04 and a 2-byte value "en". The
            // next entry then starts at offset 4.
            val valueEndOffset = valueStartOffset + valueLength

            // If the value runs past the end of the data, parsing stops. Entries already read are
            // kept.
            if (valueEndOffset > bytes.size) break

            val valueBytes = bytes.copyOfRange(valueStartOffset, valueEndOffset)

            val metadata = when (type) {
                0x03 -> LtvMetadata.ProgramInfo(String(valueBytes, Charsets.UTF_8))
                0x04 -> LtvMetadata.Language(String(valueBytes, Charsets.UTF_8))
                0xFE -> LtvMetadata.VendorSpecific(String(valueBytes, Charsets.UTF_8))
                else -> {
                    // Decode as string if all bytes are printable ASCII, fallback to hex
                    val decoded = if (valueBytes.all { it in 32..126 }) {
                        String(valueBytes, Charsets.UTF_8)
                    } else {
                        // %02X prints a negative byte as its unsigned two-digit form, for example
                        // -1 becomes "FF".
                        valueBytes.joinToString("") { "%02X".format(it) }
                    }
                    LtvMetadata.UnknownType(type, decoded)
                }
            }

            ltvEntries.add(metadata)
            offset = valueEndOffset
        }

        data = ltvEntries
    }
}
