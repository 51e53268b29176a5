/*
 * Decides whether a device, given by serial number, may use a side-dependent feature. It reads the
 * latest per-device map from the feature's state flow. On success it returns the matching device;
 * otherwise it returns a MonitoringError failure that gives the reason.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.flow.StateFlow

internal class SideDependentFeatureValidator(
    val logger: PrivacyLogger,
    private val state: StateFlow<Map<MonitoringDevice, FeatureState>>,
) {
    fun validate(serialNumber: String): Result<MonitoringDevice> {
        val states = state.value
        // Scans the snapshot in order and takes the first device with that serial number. A serial
        // number that is absent from the map fails as an invalid device.
        val device = states.keys
            .firstOrNull { it.descriptor.serialNumber == serialNumber }
            ?: return Result.failure(MonitoringError.InvalidArgument(InvalidArgumentReason.InvalidDevice()))

        val state = states[device]
        logger.verbose(
            this.TAG,
            "validateFeatureState".toPublic(),
            device.toSerialNumber(),
            "state: $state".toPublic(),
        )
        // NotAvailable fails as NotConnected whatever its reason, so
        // NotAvailable(MissingBinauralGroupDevice) also gives NotConnected. Every other state,
        // Available included, succeeds.
        return when (state) {
            FeatureState.NotSupported -> Result.failure(MonitoringError.NotSupported())
            is FeatureState.NotAvailable -> Result.failure(MonitoringError.NotConnected())
            else -> Result.success(device)
        }
    }
}
