/*
 * Sends payloads under a bearer token, either as a string or, from a coroutine, as a Payload.
 */
package com.galvemex.backend.common

interface DispatcherRequest {

    fun sendPayloads(bearerToken: String, payload: String): ResponseResult<Unit>

    suspend fun sendPayloads(bearerToken: String, payload: Payload): ResponseResult<Unit>
}
