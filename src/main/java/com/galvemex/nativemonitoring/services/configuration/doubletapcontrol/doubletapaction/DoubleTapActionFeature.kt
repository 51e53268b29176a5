package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Feature for retrieving and changing the doubleTapAction Right and Left of the DoubleTapControl of a hearing device.
 */
interface DoubleTapActionFeature : SideDependentFeature {

    /**
     * Flow of the results of the DoubleTapActions for left and/or right hearing device.
     */
    val values: StateFlow<Map<MonitoringDevice, Result<DoubleTapAction>>>

    /**
     * changes the DoubleTapAction
     *
     * @param serialNumber serial number of the hearing device for which the action should be updated
     * @param action the new double tap action
     * @return empty result on success, otherwise error
     */
    suspend fun update(serialNumber: String, action: DoubleTapAction): Result<Unit>
}
