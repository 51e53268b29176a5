/*
 * Wraps a raw integer error code as a GattError and maps it to a GattActionErrorCode when one
 * matches.
 */
package com.galvemex.mobilecore.bluetooth.gatt

@Suppress("MemberVisibilityCanBePrivate", "unused")
data class GattActionError(val value: Int) : GattError() {

    constructor(code: GattActionErrorCode) : this(code.value)


    fun toEnum(): GattActionErrorCode? {
        // Linear search that returns null for codes not in the enum, such as 0x01.
        return GattActionErrorCode.entries.firstOrNull { it.value == value }
    }

    override fun toString(): String {
        return "${this.javaClass.name}($value) ${toEnum()?.toString() ?: "Unknown error code"}"
    }

    /**
     * Reuses toString, so the message reads class name, code, then a description or "Unknown error
     * code".
     */
    override val message: String
        get() = toString()
}
