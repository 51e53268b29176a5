/*
 * Describes a failed configuration request: backend error entries, a readable message and an
 * optional parsed body.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

data class ErrorResponse(
    val backendErrorResponse: Array<BackendErrorResponse> = emptyArray(),
    val message: String = "",
    val payload: Any? = null
){
    /**
     * Only the array contents count for equality and hashing, so message and payload are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ErrorResponse

        if (!backendErrorResponse.contentEquals(other.backendErrorResponse)) return false

        return true
    }

    override fun hashCode(): Int {
        return backendErrorResponse.contentHashCode()
    }
}
