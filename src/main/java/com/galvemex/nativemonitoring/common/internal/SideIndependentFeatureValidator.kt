/*
 * Validates a call to a side-independent feature. It first requires the fixed device set to pass
 * containsAllBinauralDevices and only then defers to the base validator's check of the state flow.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.containsAllBinauralDevices
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.flow.StateFlow

internal class SideIndependentFeatureValidator(
    private val devices: Set<MonitoringDevice>,
    logger: PrivacyLogger,
    state: StateFlow<FeatureState>,
) : BaseFeatureValidator(logger, state) {

    override fun validate(): Result<Unit> {
        // Runs before super.validate, so a missing binaural device is reported even when the state
        // would also refuse the call.
        if (!devices.containsAllBinauralDevices()) {
            logger.verbose(TAG, "validate MissingBinauralGroupDevice".toPublic())
            return Result.failure(MonitoringError.MissingBinauralGroupDevice())
        }
        return super.validate()
    }
}
