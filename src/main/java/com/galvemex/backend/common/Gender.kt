/*
 * Two genders, each with a string value spelled like its constant name.
 */
package com.galvemex.backend.common

enum class Gender(
    val value: String
) {
    MALE("MALE"),
    FEMALE("FEMALE")
}
