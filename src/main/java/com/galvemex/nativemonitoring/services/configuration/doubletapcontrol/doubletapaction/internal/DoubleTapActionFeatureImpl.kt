/*
 * Implements the side-dependent double tap action feature on top of the DoubleTapControlFeature
 * base, which supplies the doubleTapActionStates flow exposed as values and the read, write and
 * error helpers used here. Feature state comes from a side-dependent feature built for
 * DoubleTapControlRequirements, and the validator checks serial numbers against that same state
 * flow. Construction starts a collector in the given scope that, on every state emission,
 * validates every listed device and either reads its action or records the validation error.
 * Updates pass through the same validator before writing and then reading back.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.CrosSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlRequirements
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Default parameters are evaluated in order, so the validator default can use
 * sideDependentFeature.state only because that parameter comes first.
 */
internal class DoubleTapActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    doubleTapConfigurationStates: MutableMap<MonitoringDevice, Result<DoubleTapConfiguration>>,
    private val sideDependentFeature: SideDependentFeature = CrosSideDependentFeatureImpl(devices, scope, logger, DoubleTapControlRequirements),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : DoubleTapControlFeature(devices, logger, doubleTapConfigurationStates), DoubleTapActionFeature {

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * values is the inherited doubleTapActionStates reference itself, not a copy, so values and
     * the base class share one flow.
     */
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<DoubleTapAction>>> = doubleTapActionStates

    init {
        // Runs after the property initializers above, so state and values are already assigned
        // when collection starts.
        observeStates()
    }

    private fun observeStates() {
        scope.launch {
            // Each emission re-validates and re-reads every device in the map, not only devices
            // whose state changed.
            sideDependentFeature.state.collect { featureStates ->
                featureStates.keys.forEach { device ->
                    validateAndReadDoubleTapAction(device)
                }
            }
        }
    }

    private suspend fun validateAndReadDoubleTapAction(device: MonitoringDevice) {
        // A failed validation is stored as that device's value instead of reading from the device.
        sideDependentFeatureValidator.validate(device.serialNumber).fold(
            onSuccess = {
                readDoubleTapAction(device)
            },
            onFailure = { error ->
                updateValueWithError(device, error as MonitoringError)
            }
        )
    }

    override suspend fun update(serialNumber: String, action: DoubleTapAction): Result<Unit> {
        logger.info(TAG, "update".toPublic(), serialNumber.toSerialNumber(), "to $action".toPublic())
        val existingValues = values.value
        val existingDevice = existingValues.keys.firstOrNull { it.descriptor.serialNumber == serialNumber }
        // A cached failure gives null from getOrNull and never equals action, so only a successful
        // cached value that matches skips the write.
        if (existingValues.isNotEmpty() && existingDevice != null && existingValues[existingDevice]?.getOrNull() == action) {
            logger.info(TAG, "update".toPublic(), serialNumber.toSerialNumber(), "to $action".toPublic(), "Skipped because action already the same!".toPublic())
            return Result.success(Unit)
        }
        // The return inside getOrElse leaves update early; the error is stored in values only for
        // a device that already has an entry.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse { error ->
            logger.error(TAG, "update".toPublic(), serialNumber.toSerialNumber(), "to $action".toPublic(), error.toLogError().toPublic())
            if (existingDevice != null) updateValueWithError(existingDevice, error as MonitoringError)
            return Result.failure(error)
        }
        val result = writeDoubleTapAction(device, action)
        // The read-back runs whether or not the write succeeded, and the caller gets the write
        // result, not the read result.
        readDoubleTapAction(device)
        return result
    }

    companion object {
        private const val TAG = "DoubleTapActionFeatureImpl"
    }
}
