/*
 * Holds a value, a path and an op as three plain strings.
 */
package com.galvemex.backend.common

data class RequestPropertyData(
    val value: String,
    val path: String,
    val op: String
)
