/*
 * Declares a device feature whose only member is an observable map from paired device to battery
 * level, so callers subscribe to changes rather than ask for a value.
 */
package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Battery level of each device, in percent.
 */
interface BatteryStateDeviceFeature : DeviceFeature {
    /**
     * Keyed by paired device, so both sides of a pair can be reported at once, each with its own
     * percentage.
     */
    val states: Observable<Map<PairedDevice, Int>>
}
