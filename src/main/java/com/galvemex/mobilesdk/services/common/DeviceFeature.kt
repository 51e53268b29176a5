package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable

/**
 * A feature whose support is given for each paired device.
 */
interface DeviceFeature {
    val featureStates: Observable<Map<PairedDevice, DeviceFeatureState>>
}
