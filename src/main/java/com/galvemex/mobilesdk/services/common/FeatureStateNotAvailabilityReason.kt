/*
 * Names the reasons a feature can be not available; each reason is a data object, so it compares
 * by type and prints by its name.
 */
package com.galvemex.mobilesdk.services.common

sealed class FeatureStateNotAvailabilityReason {
    data object NotConnected : FeatureStateNotAvailabilityReason()
    data object MissingBinauralGroupDevice : FeatureStateNotAvailabilityReason()
    data object MissingPhoneEarSideDevice : FeatureStateNotAvailabilityReason()
}
