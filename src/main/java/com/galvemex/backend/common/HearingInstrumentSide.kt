/*
 * Two sides, each with a string value equal to its constant name.
 */
package com.galvemex.backend.common

enum class HearingInstrumentSide(val value: String) {
    Left("Left"),
    Right("Right"),
}
