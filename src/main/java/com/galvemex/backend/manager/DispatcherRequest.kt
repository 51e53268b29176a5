/*
 * Posts payloads to the data/payloads/ endpoint under the configured base URL, with a bearer
 * token, and passes the HTTP work to BackendRequestHelper. The suspend overload serializes a
 * Payload with a new Gson instance and calls the string overload, so both reach the same request.
 */
package com.galvemex.backend.manager

import com.google.gson.Gson
import com.galvemex.backend.common.DispatcherRequest as IDispatcherRequest
import com.galvemex.backend.common.Payload
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

internal class DispatcherRequest(
    baseUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) : IDispatcherRequest {

    val baseUrl: String = BackendRequestHelper.format(baseUrl)

    override fun sendPayloads(bearerToken: String, payload: String): ResponseResult<Unit> {
        // The path is appended directly to the value returned by BackendRequestHelper.format, with
        // no separator added here.
        val endpoint = "${baseUrl}data/payloads/"
        return BackendRequestHelper.doBatchRequestDispatcherUnit(
            url = endpoint,
            requestName = "POST",
            bearerToken = bearerToken.asAuthHeader(),
            postString = payload,
            loggingFacilityData = LoggingFacilityData(
                tag = TAG,
                loggingFacility = loggingFacility,
                Public("sendPayloads() for")
            ),
            userAgent = userAgent
        )
    }

    override suspend fun sendPayloads(bearerToken: String, payload: Payload): ResponseResult<Unit> =
        sendPayloads(bearerToken, Gson().toJson(payload))

    companion object {
        // The tag is the simple name of the implemented interface, not of this class.
        private val TAG: String = IDispatcherRequest::class.java.simpleName
    }
}
