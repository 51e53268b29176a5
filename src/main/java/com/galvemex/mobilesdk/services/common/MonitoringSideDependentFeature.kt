package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable

/**
 * A monitoring feature whose availability is given for each device.
 */
interface MonitoringSideDependentFeature {
    val state: Observable<Map<PairedDevice, FeatureState>>
}
