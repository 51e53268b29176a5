package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataVersion

/**
 * The schema version byte holds the major version in its high nibble and the minor one in its low
 * nibble, e.g. 0x1A is V1_10; unwritten data (0xFF) reads as V15_15. A byte that names no version
 * throws.
 */
internal val Byte.schemaVersion: SharedClientDataVersion
    get() {
        val unsigned = toInt() and 0xFF
        return SharedClientDataVersion.fromValue((unsigned shr 4) * 100 + (unsigned and 0x0F))
    }

/** The inverse of [schemaVersion]. */
internal fun SharedClientDataVersion.toByte(): Byte = (((value / 100) shl 4) or (value % 100)).toByte()

internal fun SharedClientDataVersion.toLogSchemaVersion(): String = "${value / 100}.${value % 100}"

/** One ASCII character per byte. */
internal val Byte.stringChar: Char
    get() = (toInt() and 0xFF).toChar()

/**
 * Reads 16 bytes as a GUID in its binary layout (first three groups little-endian) and gives its
 * text form, e.g. 33221100-5544-7766-8899-aabbccddeeff.
 */
internal val ByteArray.guid: Result<String>
    get() {
        if (size != 16) {
            return Result.failure(MonitoringError.Internal("A GUID needs 16 bytes, but got $size"))
        }
        val order = intArrayOf(3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15)
        val hex = order.joinToString("") { "%02x".format(this[it].toInt() and 0xFF) }
        return Result.success(
            "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-${hex.substring(16, 20)}-${hex.substring(20)}"
        )
    }
