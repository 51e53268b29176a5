/*
 * Parses a scanned "BLUETOOTH:" QR string into a BroadcastUri result: Empty, Invalid, Valid with
 * its fields, or Error. parse checks the prefix, parseBroadcastUri splits the rest into
 * identifier/value pairs, and parseField validates each value by identifier with the small
 * checking helpers below. Every failed check throws, and parse turns the exception into Error.
 */
package app.ixsaria.android.ui.support.debugmenu.auracast

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

sealed interface BroadcastUri {
    object Empty : BroadcastUri
    object Invalid : BroadcastUri
    data class Valid(val parts: Map<String, List<Any>>) : BroadcastUri
    data class Error(val error: Throwable) : BroadcastUri

    @JvmInline
    value class Hex(val value: String) {
        override fun toString(): String {
            return "$value"
        }
    }

    /**
     * Prints the stored hex digits in colon-separated pairs, e.g. "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF".
     */
    @JvmInline
    value class Address(val value: String) {
        override fun toString(): String {
            return value.chunked(2).joinToString(":")
        }
    }

    // Expected format: BLUETOOTH:<ID>:<VALUE>;<ID>:<VALUE>;...
    companion object {
        const val BLUETOOTH_PREFIX = "BLUETOOTH:"
        const val FIELD_PAIR_DELIMITER = ';'
        const val FIELD_IDENTIFIER_DELIMITER = ':'

        fun parse(data: String): BroadcastUri = when {
            data.isEmpty() -> Empty
            data.startsWith(BLUETOOTH_PREFIX).not() -> Invalid
            else -> {
                try {
                    val parts = parseBroadcastUri(data.removePrefix(BLUETOOTH_PREFIX))
                    // A string that parses cleanly but has no UUID field is still reported as
                    // Error, not Valid.
                    if (parts.containsKey(UUID)) {
                        Valid(parts)
                    } else {
                        Error(IllegalArgumentException("Invalid QR code: $data"))
                    }
                } catch (error: Throwable) {
                    Error(error)
                }
            }
        }

        private fun parseBroadcastUri(data: String): Map<String, List<Any>> {
            // Empty segments, such as the one after a trailing ';', and segments without ':' are
            // dropped before splitting.
            val parts = data.split(* FIELD_PAIR_DELIMITER.toString().toCharArray())
                .filter { it.isNotEmpty() }.filter { it.contains(FIELD_IDENTIFIER_DELIMITER) }
                .mapNotNull {
                    // Only the text between the first and second ':' becomes the value, so
                    // "SM:ab:cd" yields "ab".
                    val segmentParts = it.split(* FIELD_IDENTIFIER_DELIMITER.toString().toCharArray())
                    val field = segmentParts[0]
                    val arg = segmentParts[1]
                    val segment = parseField(field, arg)
                    if (segment != null) {
                        field to segment
                    } else {
                        null
                    }
                }

            // Repeated identifiers keep every value in order, e.g. "AT:0;AT:1" gives AT to [false,
            // true].
            return parts.groupBy({ it.first }, { it.second })
        }

        // Unknown identifiers yield null and are dropped from the result
        private fun parseField(identifier: String, value: String) : Any? {
            return when (identifier) {
                "AD" -> checkSize(value, 12..12).let { Address(it) }
                "AS" -> checkMaxValue(parseHex(value, 2), 15).let { Hex(it) }
                "AT" ->  parseBit(value)
                "BC" -> checkSize(value.decode(), 16..16)
                "BI" -> parseHex(value, 6).let { Hex(it) }
                "BN" -> checkSize(value.decode(), 4..32)
                "BS" -> parseHex(value, 8).let { Hex(it) }
                "HQ" -> parseBit(value)
                "NA" -> parseHex(value, 2).let { Hex(it) }
                "NB" -> parseHex(value, 2).let { Hex(it) }
                "PI" -> parseHex(value, 4).let { Hex(it) }
                "PM" -> value
                "SM" -> value.decode()
                "SQ" -> parseBit(value)
                "VS" -> value
                "UUID" -> value
                else -> null
            }
        }

        /**
         * Matches the "UUID" identifier that parseField accepts and that parse requires in the
         * result.
         */
        const val UUID = "UUID"
        const val BROADCAST_NAME = ""
        const val ADVERTISER_ADDRESS = ""
        const val ADVERTISER_ADDRESS_TYPE = ""
        const val BROADCAST_ID = ""
        const val BROADCAST_CODE = ""
        const val BIS_SYNC = ""
        const val PUBLIC_ANNOUNCEMENT_METADATA = ""
        const val SG_METADATA = ""
        const val SG_NUMBER_OF_BISES = ""
        const val ADVERTISING_SID = ""
        const val STANDARD_QUALITY = ""
        const val HIGH_QUALITY = ""
        const val VENDOR_SPECIFIC = ""
        const val PA_INTERVAL = ""
        const val NUM_SUBGROUPS = ""

        /**
         * Checks only the length, not that the characters are hex digits; "1F" passes with maxSize
         * 2, "1F0" fails.
         */
        private fun parseHex(value: String, maxSize: Int): String {
            require(value.length <= maxSize) {
                "Invalid size for $value. Should have been $maxSize characters"
            }

            return value
        }

        private fun parseBit(value: String): Boolean {
            return when (value) {
                "0" -> false
                "1" -> true
                else -> throw IllegalArgumentException("Invalid Bit: $value")
            }
        }

        @OptIn(ExperimentalEncodingApi::class)
        private fun String.decode(): String {
            // Decodes as MIME Base64, then trims spaces and control characters (anything up to '
            // ') from both ends.
            return Base64.Mime.decode(this).decodeToString().trim { it <= ' ' }
        }

        @OptIn(ExperimentalStdlibApi::class)
        private fun checkMaxValue(value: String, max: Int): String {
            require(value.hexToInt() <= max) {
                "Invalid value for $value. Should be less than or equal to $max"
            }
            return value
        }

        private fun checkSize(value: String, sizeRequirement: IntRange): String {
            // Counts UTF-8 bytes, not characters, so a non-ASCII character like "é" counts as two.
            val size = value.toByteArray().size
            require(size in sizeRequirement) {
                "Invalid size for $value. Should be between $sizeRequirement"
            }

            return value
        }
    }
}
