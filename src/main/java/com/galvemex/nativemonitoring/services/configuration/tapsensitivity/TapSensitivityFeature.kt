package com.galvemex.nativemonitoring.services.configuration.tapsensitivity

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * The TapSensitivity provides information about which tap mode modes a device offers as well
 * as to enable, update and disable these modes. The feature needs to be observed continuously
 * to retrieve updated values.
 */

interface TapSensitivityFeature : SideDependentFeature {

    /**
     * Flow of retrieved tap sensitivity for each [MonitoringDevice] that is registered to the
     * associated [MonitoringService]. If an error occurred during the read of a
     * tap sensitivity, a `Result.failure` is emitted.
     */
    val values: StateFlow<Map<MonitoringDevice, Result<TapSensitivity>>>

    /**
     * Updates the tap sensitivity on a device asynchronously.
     *
     * @param serialNumber The serial number of the affected device.
     * @param tapSensitivity The tap sensitivity which should be set on the device
     * @return `Result.failure` If an invalid serial number was passed or a error occurred during
     * the action. Or empty `Result.success` on success
     */
    suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit>
}
