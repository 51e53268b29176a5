/*
 * Wraps a serial number in public brackets for log tagging.
 */
package com.galvemex.mobilesdk.common.internal.logging

object LogExtensions {

    @Suppress("unused")
    internal fun SerialNumber.toTagLog() = arrayOf(Public("["), this, Public("]"))
}
