/*
 * Reports the start and stop of a fitting-session participant to the reporting facility, keyed by
 * the channel id and the rid joined with a dot. The owner sets the two ids separately, and both
 * must be present before start or stop is called. If either is missing, the call only logs an
 * error with the ids marked private. reset clears both ids for the next session.
 */
package com.galvemex.remotesupport.manager.liveswitch.report

import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic

internal class FittingSessionReporter(
    val facility: FittingSessionReportingFacility,
    var log: PrivacyLogger
) {

    private var channelId: String? = null
    private var rid: String? = null

    fun start() {
        // For example, channelId "c1" and rid "r2" give the key "c1.r2", and stop must see the
        // same pair to close the same event.
        if (this.channelId != null && this.rid != null) {
            // reference channelId and its current resource id (ridFittingApp) result in a globally unique identifier
            facility.logParticipantEventStarted("${this.channelId!!}.${this.rid!!}")
        } else {
            log.error(TAG, "start() channelId:".toPublic() ,this.channelId.toPrivate(), "rid:".toPublic(), this.rid.toPrivate())
        }
    }

    fun stop() {
        if (this.channelId != null && this.rid != null) {
            // reference channelId and its current resource id (ridFittingApp) result in a globally unique identifier
            facility.logParticipantEventStopped("${this.channelId!!}.${this.rid!!}")
        } else {
            log.error(TAG, "stop() channelId:".toPublic(), this.channelId.toPrivate(), "rid:".toPublic(), this.rid.toPrivate())
        }
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setRid(rid: String) {
        this.rid = rid
    }

    /**
     * After a reset, start and stop only log errors until both setters are called again.
     */
    fun reset() {
        this.channelId = null
        this.rid = null
    }

    companion object {
        private const val TAG = "FittingSessionReportingFacility"
    }
}
