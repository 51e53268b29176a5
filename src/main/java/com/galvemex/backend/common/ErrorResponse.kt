/*
 * Carries backend errors, a message and an optional payload, with equality and hashing based only
 * on the error array.
 */
package com.galvemex.backend.common

data class ErrorResponse(
    val backendErrorResponse: Array<BackendErrorResponse> = arrayOf(),
    val message: String = "",
    val payload: Any? = null
){
    /**
     * Arrays are compared by content, not identity, so message and payload differences never make
     * two responses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ErrorResponse

        if (!backendErrorResponse.contentEquals(other.backendErrorResponse)) return false

        return true
    }

    /**
     * Uses the same array content as equals, keeping equal responses' hashes equal.
     */
    override fun hashCode(): Int {
        return backendErrorResponse.contentHashCode()
    }
}
