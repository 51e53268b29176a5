package com.galvemex.mobilesdk.common.internal.logging

internal object LogMessageSerialNumberMatcher {
    private const val REDACTION_PREFIX = "SerialNumber"

    val serialNumbers = LinkedHashSet<String>()

    // The redacted form is the prefix plus the insertion index of the serial number.
    fun addAndRedact(serialNumber: String): String {
        // Locked so that add and indexOf see the same set. A repeated number keeps its first
        // index.
        return synchronized(this) {
            serialNumbers.add(serialNumber)
            "$REDACTION_PREFIX${serialNumbers.indexOf(serialNumber)}"
        }
    }
}
