/*
 * Implements the reporting facility by writing participant start and stop events to the privacy
 * logger under the given tag.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility

/**
 * Logs the start and stop events of fitting session participants.
 */
class FittingSessionReportingFacilityImpl(val tag: String) : FittingSessionReportingFacility {

    override fun logParticipantEventStarted(sessionId: String) {
        // The label is wrapped as Public and the session id as Private, so the logger can treat
        // the id as private data.
        PrivacyLoggerImpl.info(tag, Public("logParticipantEventStarted() sessionId:"), Private(sessionId))
    }

    override fun logParticipantEventStopped(sessionId: String) {
        PrivacyLoggerImpl.info(tag, Public("logParticipantEventStopped() sessionId:"), Private(sessionId))
    }
}
