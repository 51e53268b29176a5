package com.galvemex.nativemonitoring.feature

/**
 * Represents a reason why a feature state is not available.
 */
sealed class FeatureStateNotAvailabilityReason {
    /**
     * Missing devices of binaural group.
     */
    object MissingBinauralGroupDevice : FeatureStateNotAvailabilityReason()

    /**
     * Missing devices of phone side.
     */
    object MissingPhoneEarSideDevice : FeatureStateNotAvailabilityReason()

    /**
     * Device not connected.
     */
    object NotConnected : FeatureStateNotAvailabilityReason()
}
