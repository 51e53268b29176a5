/*
 * Logs a participant starting or stopping a fitting session, given a bearer token and session ID.
 */
package com.galvemex.backend.common

interface FittingSessionReportingRequest {

    /**
     * Each event has a plain and a suspending form, both wrapping ParticipantEventData in a
     * ResponseResult.
     */
    fun logParticipantEventStarted(bearerToken: String, sessionId: String): ResponseResult<ParticipantEventData>

    suspend fun logParticipantEventStartedSusp(bearerToken: String, sessionId: String): ResponseResult<ParticipantEventData>

    fun logParticipantEventStopped(bearerToken: String, sessionId: String): ResponseResult<ParticipantEventData>

    suspend fun logParticipantEventStoppedSusp(bearerToken: String, sessionId: String): ResponseResult<ParticipantEventData>
}
