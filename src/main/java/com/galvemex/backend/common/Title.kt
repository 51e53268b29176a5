/*
 * Lists the two title choices; each one's string value is the same as its constant name.
 */
package com.galvemex.backend.common

enum class Title(val value: String) {
    MR("MR"),
    MS("MS")
}
