/*
 * Lists the two goal periods; each one's string value is the same as its constant name.
 */
package com.galvemex.backend.common

enum class TimeFrame(val value: String) {
    Day("Day"),
    Week("Week")
}
