/*
 * Maps each reason for a feature being unavailable to a new MonitoringError instance of the
 * matching kind. Since the when has no else, any new reason needs its own branch here before this
 * compiles.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason

/**
 * Converts FeatureStateNotAvailabilityReason to specific monitoring error
 */
internal fun FeatureStateNotAvailabilityReason.toMonitoringError(): MonitoringError = when (this) {
    FeatureStateNotAvailabilityReason.NotConnected ->
        MonitoringError.NotConnected()

    FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice ->
        MonitoringError.MissingBinauralGroupDevice()

    FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice ->
        MonitoringError.MissingPhoneEarSideDevice()
}
