package com.galvemex.nativemonitoring.feature

/**
 * Sealed, so a when over the state can be exhaustive without an else branch.
 */
public sealed class FeatureState {
    /**
     * The feature is supported by the connected device.
     */
    public data object Available : FeatureState()
    /**
     * The feature is not supported by the connected device.
     */
    public data object NotSupported: FeatureState()

    /**
     * The feature is supported by the connected device, however, some requirement for availability is not fulfilled.
     * @property reason Contains a reason why the feature is currently not available.
     */
    public data class NotAvailable(val reason: FeatureStateNotAvailabilityReason): FeatureState() {
        /**
         * Equality rests on reason alone, and hashCode below uses the same field, so the two stay
         * consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotAvailable) return false
            return reason == other.reason
        }

        override fun hashCode(): Int {
            return reason.hashCode()
        }
    }
}
