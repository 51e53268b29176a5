/*
 * Identifies what a requirement check applies to: one device by serial number, or Mobile.
 */
package com.galvemex.firmwareupdate

sealed class Condition {
    data class Device(val serialNumber: String) : Condition()
    object Mobile : Condition()
}
