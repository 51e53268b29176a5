package com.galvemex.remotesupport.manager.liveswitch.report

/** Where the start and stop of a fitting session participant are reported. */
interface FittingSessionReportingFacility {
    fun logParticipantEventStarted(sessionId: String)

    fun logParticipantEventStopped(sessionId: String)
}
