package com.galvemex.mobilesdk.services.remotesupport

import com.galvemex.mobilesdk.common.SMError

/**
 * Only Error carries data. Error has no equals override, so two errors are equal only if they are
 * the same object.
 */
sealed class ConferenceStoppingReason {
    /** Expected, controlled close */
    object ClientHungUp: ConferenceStoppingReason() {
        override fun toString() = "ClientHungUp"
    }
    /** Unexpected, remote support server stopped a running conference */
    object HcpHungUp: ConferenceStoppingReason() {
        override fun toString() = "HcpHungUp"
    }
    /** Unexpected, error that caused the conference to stop */
    class Error(val error: SMError): ConferenceStoppingReason() {
        override fun toString() = "Error($error)"
    }
}
