package com.galvemex.mobilesdk.services.configuration.tabsensitivity

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity

/**
 * This feature indicates how easily the user can trigger the tap gesture on the paired devices.
 */
interface TapSensitivityFeature : MonitoringSideDependentFeature {

    /**
     * The observable value that identifies the current tap sensitivity.
     */
    val values: Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>>

    /**
     * Sets the tap sensitivity of tap feature.
     *
     * @param device the paired device.
     * @param sensitivity the sensitivity to be set.
     * @param result is executed when updating the tap feature finishes.
     */
    fun update(
        device: PairedDevice,
        sensitivity: TapSensitivity,
        result: (result: AsyncResult<Unit, SMError>) -> Unit
    )
}
