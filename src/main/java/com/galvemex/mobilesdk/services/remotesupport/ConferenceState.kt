package com.galvemex.mobilesdk.services.remotesupport

/**
 * Sealed, so every exhaustive when over states must be updated when a state is added.
 */
sealed class ConferenceState {
    /** Initial state */
    object Stopped: ConferenceState() {
        override fun toString() = "Stopped"
    }
    /** Connecting to remote support server */
    object Starting: ConferenceState() {
        override fun toString() = "Starting"
    }
    /** Remote support server waits for a pin code to be verified */
    class VerifyingPin(val pinCode: String): ConferenceState() {
        /**
         * Two VerifyingPin states with the same pin compare equal, so observers can treat them as
         * one state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerifyingPin) return false
            return pinCode == other.pinCode
        }
        override fun hashCode() = pinCode.hashCode()
        override fun toString() = "VerifyingPin($pinCode)"
    }
    /** Conference started remote support server accepted authorized device */
    class Started(val type: ConferenceType): ConferenceState() {
        /**
         * Equality depends only on the conference type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Started) return false
            return type == other.type
        }
        override fun hashCode() = type.hashCode()
        override fun toString() = "Started($type)"
    }
    /** Conference stopping */
    class Stopping(val reason: ConferenceStoppingReason): ConferenceState() {
        /**
         * Without an equals override, two Stopping instances are equal only if they are the same
         * object, even with the same reason.
         */
        override fun toString() = "Stopping($reason)"
    }
    /** Temporarily disconnected */
    object Restarting: ConferenceState() {
        override fun toString() = "Restarting"
    }
}
