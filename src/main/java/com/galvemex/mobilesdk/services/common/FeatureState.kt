/*
 * Models a feature as available, not supported, or not available for a stated reason, so callers
 * can branch exhaustively.
 */
package com.galvemex.mobilesdk.services.common

sealed class FeatureState {
    data object Available : FeatureState()
    data class NotAvailable(val reason: FeatureStateNotAvailabilityReason) : FeatureState() {
        /**
         * Equality and hashing depend only on reason, so two NotAvailable values with equal
         * reasons compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotAvailable) return false
            return reason == other.reason
        }

        override fun hashCode(): Int = reason.hashCode()
    }
    data object NotSupported : FeatureState()
}
