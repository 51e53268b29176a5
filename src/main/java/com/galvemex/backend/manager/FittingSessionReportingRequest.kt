/*
 * Reports the start and stop of a participant event for a session by POSTing a small JSON body
 * with a bearer token and API key. Both calls build the body and pass the URL, headers and logging
 * details to BackendRequestHelper.doRequest. They turn any thrown exception into a GenericError
 * result. The suspend variants call the blocking ones.
 */
package com.galvemex.backend.manager

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ParticipantEventData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public

/**
 * baseUrl is joined to the endpoint path without any separator or formatting, so it must end with
 * '/' or the path runs into its last segment.
 */
class FittingSessionReportingRequest(
    val baseUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) : com.galvemex.backend.common.FittingSessionReportingRequest {

    private companion object {
        val TAG: String = com.galvemex.backend.common.FittingSessionReportingRequest::class.java.simpleName
    }

    override fun logParticipantEventStarted(
        bearerToken: String,
        sessionId: String
    ): ResponseResult<ParticipantEventData> {
        return try {
            val map = mutableMapOf<String, String>()
            map["sessionId"] = sessionId
            // Gson pretty-prints the single-entry map, so session abc is sent as a multi-line
            // object holding "sessionId": "abc".
            val data = GsonBuilder().setPrettyPrinting().create().toJson(map)
            // The session id goes into the Private log part and only the method label is Public,
            // which keeps the id apart from the public log text.
            BackendRequestHelper.doRequest(
                "${baseUrl}participant/event/started",
                "POST",
                bearerToken.asAuthHeader(),
                apiKey,
                data,
                ParticipantEventData::class.java,
                LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("logParticipantEventStarted() for"),
                    Private("sessionId: $sessionId")
                ),
                userAgent
            )
        } catch (e: Exception) {
            // Any Exception from serialization or from the request is caught here, so callers only
            // ever get a ResponseResult. The error has no code and no details, and its message is
            // empty when the exception carried none.
            e.printStackTrace()
            ResponseResult.GenericError(
                null,
                ErrorResponse(arrayOf(), e.message ?: "", null)
            )
        }
    }

    override suspend fun logParticipantEventStartedSusp(
        bearerToken: String,
        sessionId: String
    ): ResponseResult<ParticipantEventData> {
        // Delegates directly without switching context, so the network call runs on whichever
        // dispatcher the calling coroutine uses.
        return logParticipantEventStarted(bearerToken, sessionId)
    }

    override fun logParticipantEventStopped(
        bearerToken: String,
        sessionId: String
    ): ResponseResult<ParticipantEventData> {
        return try {
            val map = mutableMapOf<String, String>()
            map["sessionId"] = sessionId
            // The body, headers and error handling are the same as for the start event; only the
            // endpoint path and the log label differ.
            val data = GsonBuilder().setPrettyPrinting().create().toJson(map)
            BackendRequestHelper.doRequest(
                "${baseUrl}participant/event/stopped",
                "POST",
                bearerToken.asAuthHeader(),
                apiKey,
                data,
                ParticipantEventData::class.java,
                LoggingFacilityData(
                    TAG,
                    loggingFacility,
                    Public("logParticipantEventStopped() for"),
                    Private("sessionId: $sessionId")
                ),
                userAgent
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ResponseResult.GenericError(
                null,
                ErrorResponse(arrayOf(), e.message ?: "", null)
            )
        }
    }

    override suspend fun logParticipantEventStoppedSusp(
        bearerToken: String,
        sessionId: String
    ): ResponseResult<ParticipantEventData> {
        return logParticipantEventStopped(bearerToken, sessionId)
    }
}
