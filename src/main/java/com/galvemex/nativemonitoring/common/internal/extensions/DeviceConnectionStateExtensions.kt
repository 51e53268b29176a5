/*
 * Maps connection state to feature availability: CONNECTED gives Available, and DISCONNECTED gives
 * NotAvailable with reason NotConnected.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason

/**
 * Because this when has no else branch, any new DeviceConnectionState value needs its own branch
 * here before this compiles.
 */
internal fun DeviceConnectionState.toFeatureState(): FeatureState = when(this) {
    DeviceConnectionState.CONNECTED -> FeatureState.Available
    DeviceConnectionState.DISCONNECTED -> FeatureState.NotAvailable(reason = FeatureStateNotAvailabilityReason.NotConnected)
}
