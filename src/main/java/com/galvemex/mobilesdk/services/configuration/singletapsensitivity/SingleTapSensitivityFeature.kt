package com.galvemex.mobilesdk.services.configuration.singletapsensitivity

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity

/**
 * The feature to access the single tap sensitivity of the paired devices.
 */
interface SingleTapSensitivityFeature : MonitoringSideDependentFeature {
    /**
     * An observable value that exposes the [TapSensitivity] of each paired device.
     */
    val values: Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>>

    /**
     * Triggers an update of the single tap sensitivity for the given device.
     * @param device the device whose single tap sensitivity should be updated.
     * @param sensitivity the value the single tap sensitivity should be updated to.
     * @param result block to which the task result is passed, either on success or on failure.
     */
    fun update(
        device: PairedDevice,
        sensitivity: TapSensitivity,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    )
}
