package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable

/**
 * A monitoring feature with one availability for all devices.
 */
interface MonitoringSideIndependentFeature {
    val state: Observable<FeatureState>
}
