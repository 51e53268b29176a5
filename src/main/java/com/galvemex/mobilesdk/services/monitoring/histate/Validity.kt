/*
 * Two-state validity flag whose Int value is 0 for Invalid and 1 for Valid.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

public enum class Validity(public val value: Int) {
    Invalid(0),
    Valid(1)
}
