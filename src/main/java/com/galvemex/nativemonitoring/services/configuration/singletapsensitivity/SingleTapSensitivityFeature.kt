package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import kotlinx.coroutines.flow.StateFlow

/**
 * The SingleTapSensitivityFeature provides information about which single tap modes modes
 * a device offers as well as to enable, update and disable these modes. The feature
 * needs to be observed continuously to retrieve updated values.
 */

interface SingleTapSensitivityFeature : SideDependentFeature {

    /**
     * Flow of retrieved single tap sensitivity for each [MonitoringDevice] that is
     * registered to the associated [MonitoringService]. If an error occurred during the read of a
     * single tap sensitivity, a `Result.failure` is emitted.
     */
    val values: StateFlow<Map<MonitoringDevice, Result<TapSensitivity>>>

    /**
     * Updates the single tap sensitivity on a device asynchronously.
     *
     * @param serialNumber The serial number of the affected device.
     * @param tapSensitivity The single tap sensitivity which should be set on the device
     * @return `Result.failure` If an invalid serial number was passed or a error occurred during
     * the action. Or empty `Result.success` on success
     */
    suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit>
}
