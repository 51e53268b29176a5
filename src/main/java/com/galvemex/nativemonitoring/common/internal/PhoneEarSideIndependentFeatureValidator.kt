/*
 * Adds a phone ear side check to the base validation. When the base validation succeeds, any
 * failure currently held in the phone ear side device flow is returned instead.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.flow.StateFlow

internal class PhoneEarSideIndependentFeatureValidator(
    logger: PrivacyLogger,
    state: StateFlow<FeatureState>,
    private val phoneEarSideObserver: PhoneEarSideObserver,
) : BaseFeatureValidator(logger, state) {
    override fun validate(): Result<Unit> {
        val result = super.validate()
        if (result.isSuccess) {
            // Fail if no phone ear side device is available.
            phoneEarSideObserver.phoneEarSideDeviceFlow.value.onFailure { return Result.failure(it) }
        }
        // Reached when the base validation failed, or when the flow currently holds a device.
        return result
    }
}
