/*
 * Maps non-null strings to SerialNumber, null to Public(message) by default.
 */
package com.galvemex.mobilesdk.common.internal.logging

internal fun String?.toSerialNumberOrPublic(message: String = "None"): LogMessage {
    return this?.let { SerialNumber(this) } ?: Public(message)
}
