/*
 * Wraps a login hash string in a named type.
 */
package com.galvemex.backend.common

data class LoginHash(
    val loginHash: String
)
