/*
 * Keeps, for each monitoring device, the latest single tap sensitivity read from it (or the error
 * that stopped the read) and lets callers write a new value. A side-dependent feature's state flow
 * drives it: on every state emission each device is checked by the validator and, if valid, read
 * back from the device. Writes go through the same validator, skip the device when the cached
 * value already matches, and refresh the cache only by reading the value back afterwards. All
 * cache changes replace the whole map in `values`, so collectors see each change as a new map.
 */
package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SingleTapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toSingleTapSensitivity
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toCompTapSensitivity
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default validator is built on `sideDependentFeature.state`, so a custom
 * `sideDependentFeature` passed in is also what the default validator checks against.
 */
internal class SingleTapSensitivityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = SingleTapSensitivityRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger = logger, state = sideDependentFeature.state),
) : SingleTapSensitivityFeature {

    /**
     * Publishes single tap sensitivity values emitted by monitoring devices. Initial value is
     * Not connected error
     */
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<TapSensitivity>>>

    /**
     * The same flow that `observeState` collects and that the default validator reads, so
     * consumers see exactly the state that gates reads and writes.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    init {
        // Assigned before `observeState()` launches the collector, because the collector writes
        // into `values` and may start running as soon as it is launched.
        values = MutableStateFlow(
            devices.associateWith {
                // Each device stays at this error until a validated read succeeds or a later error
                // replaces it.
                Result.failure(MonitoringError.NotConnected())
            },
        )

        observeState()
    }

    companion object {
        private const val TAG = "SingleTapSensitivityFeatureImpl"
    }

    /**
     *  Sets up an observer to monitor changes in state. When a state change occurs,
     *  it reads the tap sensitivity for each device, populating the initial value of tap
     *  sensitivity.
     */
    private fun observeState() {
        scope.launch {
            // A StateFlow delivers its current value first and then only changed values, so every
            // device is read once at start and again after each state change. The collector never
            // completes, so it runs for the life of `scope`.
            sideDependentFeature.state.collect { serialNumberState ->
                serialNumberState.forEach { (device) ->
                    validateAndReadSingleTapSensitivity(device)
                }
            }
        }
    }

    /**
     * Returns the write result, a validation failure, or success without any device access when
     * the cached value already equals the request.
     */
    override suspend fun update(
        serialNumber: String,
        tapSensitivity: TapSensitivity,
    ): Result<Unit> {
        val initialPublicCommunicationLogMessages = arrayOf(
            "update".toPublic(),
            serialNumber.toSerialNumber(),
            "to $tapSensitivity".toPublic(),
        )
        logger.info(
            TAG,
            *initialPublicCommunicationLogMessages,
        )
        val currentValues = values.value
        // Null when no known device has this serial number; the validator below then decides the
        // outcome.
        val monitoringDevice = currentValues.keys.firstOrNull { it.descriptor.serialNumber == serialNumber }
        // A cached failure gives null here, so a device in an error state is always written, never
        // skipped.
        val singleTapSensitivityCached = monitoringDevice?.let { currentValues[it]?.getOrNull() }

        // Example: a cache holding success(X) and a request for X return success with no write; a
        // cached failure or an unknown serial gives null, which never equals the non-null request.
        if (singleTapSensitivityCached == tapSensitivity) {
            logger.verbose(
                TAG,
                *initialPublicCommunicationLogMessages,
                "Skipped because singleTapSensitivity already the same!".toPublic(),
            )
            return success(Unit)
        }

        sideDependentFeatureValidator
            .validate(serialNumber)
            .onFailure { error ->
                logger.verbose(
                    TAG,
                    *initialPublicCommunicationLogMessages,
                    error.toLogError().toPublic(),
                )
                // The error is recorded only for a device found in the local map; for an unknown
                // serial the failure is just returned.
                monitoringDevice?.let {
                    updateValueWithError(monitoringDevice, error as MonitoringError)
                }
                return failure(error)
            }
            .onSuccess {
                // `it` is the device the validator resolved for the serial number.
                return writeSingleTapSensitivity(it, tapSensitivity)
            }

        return success(Unit)
    }

    /**
     * Called for each device on every state emission; a validation failure is stored as that
     * device's error instead of reading.
     */
    internal suspend fun validateAndReadSingleTapSensitivity(device: MonitoringDevice) {
        sideDependentFeatureValidator
            .validate(device.serialNumber)
            .onSuccess {
                readSingleTapSensitivity(device)
            }
            .onFailure { error ->
                updateValueWithError(device, error as MonitoringError)
            }
    }

    private suspend fun writeSingleTapSensitivity(
        device: MonitoringDevice,
        singleTapSensitivity: TapSensitivity,
    ): Result<Unit> {
        val publicCommunicationLogMessages = arrayOf(
            "writeSingleTapSensitivity $singleTapSensitivity".toPublic(),
            device.toSerialNumber(),
        )

        // The request is passed through `SamWriteRequestCreator.addTransactionToRequest` before it
        // is sent.
        device.write(
            SamWriteRequestCreator.addTransactionToRequest(
                SingularSamWriteRequest(
                    SingleTapSensitivityDeviceObject(
                        content =
                        TapSensitivityBox(
                            singleTapSensitivity.toCompTapSensitivity(),
                        ),
                    ),
                ),
            ),
        ).onFailure { error ->
            logger.verbose(TAG, *publicCommunicationLogMessages, error.toLogError().toPublic())
            return failure(error)
        }.onSuccess {
            logger.info(TAG, *publicCommunicationLogMessages, this.toLogSuccess().toPublic())

            // The cache is refreshed from what the device reports, not from the requested value.
            // If this read fails, the device's entry becomes an error even though `update` still
            // returns success.
            readSingleTapSensitivity(device)
            return success(Unit)
        }

        return success(Unit)
    }

    private suspend fun readSingleTapSensitivity(device: MonitoringDevice) {
        // Asked for at high priority, so reads from state changes and post-write read-backs use
        // the same priority.
        device.read(
            samReadRequest =
            SingularSamReadRequest(
                DeviceObjectId.SINGLE_TAP_SENSITIVITY,
            ),
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).onSuccess {
            val singleTapSensitivity: TapSensitivity = it.toSingleTapSensitivity()

            updateValues(device, singleTapSensitivity)
        }.onFailure {
            updateValueWithError(device, it as MonitoringError)
        }
    }

    private fun updateValues(
        device: MonitoringDevice,
        singleTapSensitivity: TapSensitivity,
    ) {
        // A new map is published instead of mutating the old one, so the StateFlow sees an unequal
        // value and emits; other devices' entries are carried over unchanged.
        values.update { current ->
            current.toMutableMap().apply {
                this[device] = success(singleTapSensitivity)
            }
        }
    }

    /**
     * Builds a copy of the current snapshot with one entry replaced but does not publish it, so
     * `values` itself is left unchanged.
     */
    private fun getUpdateValues(device: MonitoringDevice, result: Result<TapSensitivity>): Map<MonitoringDevice, Result<TapSensitivity>> =
        values.value.toMutableMap().apply {
            this[device] = result
        }.toMap()

    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // update retries on contention, so a concurrent change to another device's entry is kept.
        values.update { current ->
            current.toMutableMap().apply {
                this[device] = failure(error)
            }
        }
    }
}
