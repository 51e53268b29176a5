/*
 * Declares validating and transferring a rendezvous id under a bearer token, each in a blocking
 * and a suspend form.
 */
package com.galvemex.backend.common

interface RendezvousRequest {
    /**
     * Success carries only Unit, so the caller learns the outcome from which ResponseResult
     * variant comes back.
     */
    fun validateRendezvousId(
        bearerToken: String,
        rendezvousId: String
    ): ResponseResult<Unit>

    suspend fun validateRendezvousIdSusp(
        bearerToken: String,
        rendezvousId: String
    ): ResponseResult<Unit>

    fun transferRendezvousId(
        bearerToken: String,
        rendezvousId: String
    ): ResponseResult<Unit>

    suspend fun transferRendezvousIdSusp(
        bearerToken: String,
        rendezvousId: String
    ): ResponseResult<Unit>
}
