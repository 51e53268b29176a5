/*
 * Converts the three-value LDS feature state into the SDK's feature state.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.FeatureState as FeatureState2

internal fun FeatureState.toFeatureState(): FeatureState2 {
    return when (this) {
        FeatureState.AVAILABLE -> FeatureState2.Available
        // Every NOT_AVAILABLE is reported with the reason NotConnected; no other reason is
        // produced here.
        FeatureState.NOT_AVAILABLE -> FeatureState2.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
        FeatureState.NOT_SUPPORTED -> FeatureState2.NotSupported
    }
}
