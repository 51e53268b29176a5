/*
 * Keeps a per-device tap sensitivity value in a state flow and writes new values to devices. Every
 * emission of the side-dependent feature state makes each listed device be validated by serial
 * number and then read, or marked with the validation error. An update first compares against the
 * cached successful reading, then validates, writes the value inside a transaction request and
 * reads it back, so the values flow always ends with what the device reported. All value changes
 * replace single map entries atomically, so concurrent reads and writes for different devices do
 * not overwrite each other.
 */
package com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.CrosSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toTapSensitivity
import com.galvemex.nativemonitoring.common.internal.extensions.toCompTapSensitivity
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default validator is built from whichever sideDependentFeature is passed, because Kotlin
 * evaluates default arguments in order, so both check the same state flow.
 */
internal class TapSensitivityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = CrosSideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = TapSensitivityRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : TapSensitivityFeature {
    /**
     * Exposes the side-dependent feature state unchanged; this feature adds no state of its own.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Every known device starts as a NotConnected failure, so lookups return a result for each
     * device before any read has finished.
     */
    private val _values: MutableStateFlow<@JvmSuppressWildcards Map<MonitoringDevice, Result<TapSensitivity>>> =
        MutableStateFlow(devices.associateWith { Result.failure(MonitoringError.NotConnected()) })
    override val values: MutableStateFlow<Map<MonitoringDevice, Result<TapSensitivity>>> = _values

    /**
     * Collection starts in the given scope here, so the constructor returns before any device has
     * been read.
     */
    init {
        observeStates()
    }

    private fun observeStates() {
        scope.launch {
            // Each emission re-reads every device in the map, not only the ones whose state
            // changed, and devices are handled one after another inside the collector.
            sideDependentFeature.state.collect { state ->
                state.forEach { (device, _) -> validateAndReadTapSensitivity(device) }
            }
        }
    }

    /**
     * On success the device is read and its value stored; on failure the validation error replaces
     * the stored value for that device.
     */
    internal suspend fun validateAndReadTapSensitivity(device: MonitoringDevice) {
        sideDependentFeatureValidator.validate(device.serialNumber)
            .onSuccess { readTapSensitivity(device) }
            .onFailure { updateValueWithError(device, error = it as MonitoringError) }
    }

    /**
     * For example, if values holds success(X) for the device with this serial and X is requested,
     * it returns success with no validation, write or log error; any failure or different value
     * goes on to validation.
     */
    override suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit> {
        val privacyLogMetaData: Array<LogMessage> = arrayOf(
            "update".toPublic(),
            serialNumber.toSerialNumber(),
            "to $tapSensitivity".toPublic()
        )
        logger.info(TAG, *privacyLogMetaData)
        val currentValues = values.value
        val unionSetOfDevices = currentValues.keys
        // Null when no known device has this serial; validation then still runs, but no error can
        // be stored.
        val targetDevice =
            unionSetOfDevices.firstOrNull { it.descriptor.serialNumber == serialNumber }

        // Nothing to write when the last successful reading already has the requested value
        if (targetDevice?.let { device -> currentValues[device]?.isSuccess } == true && currentValues[targetDevice]?.getOrNull() == tapSensitivity) {
            logger.info(
                TAG,
                *privacyLogMetaData,
                "Skipped because tapSensitivity already the same!".toPublic()
            )
            return Result.success(Unit)
        }

        // The device used for the write comes from the validator, not from the targetDevice lookup
        // above.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { writeTapSensitivity(it, tapSensitivity) },
            onFailure = { error ->
                logger.error(TAG, *privacyLogMetaData, error.toLogError().toPublic())
                targetDevice?.let { updateValueWithError(it, error as MonitoringError) }
                Result.failure(error)
            }
        )
    }

    /**
     * The returned result reflects only the write; a failed read-back after a successful write is
     * stored in values but still returns success.
     */
    private suspend fun writeTapSensitivity(
        device: MonitoringDevice,
        tapSensitivity: TapSensitivity
    ): Result<Unit> {
        val sideLogMetaData: Array<LogMessage> = arrayOf(
            "writeTapSensitivity $tapSensitivity".toPublic(),
            device.toSerialNumber()
        )

        val tapSensitivityDeviceObject: TapSensitivityDeviceObject =
            TapSensitivityDeviceObject(
                content = TapSensitivityBox(
                    tapSensitivity = tapSensitivity.toCompTapSensitivity(),
                )
            )

        val singularSamWriteRequest: SamWriteRequest = SingularSamWriteRequest(
            deviceObject = tapSensitivityDeviceObject
        )

        // The single write is wrapped into the request list that the device's write call expects.
        val writeRequest: List<SamWriteRequest> = SamWriteRequestCreator.addTransactionToRequest(
            samWriteRequest = singularSamWriteRequest
        )

        return device.write(samWriteRequests = writeRequest).fold(
            onSuccess = {
                logger.info(TAG, *sideLogMetaData, toLogSuccess().toPublic())
                readTapSensitivity(device = device)
                Result.success(Unit)
            },
            onFailure = { error ->
                logger.error(TAG, *sideLogMetaData, error.toLogError().toPublic())
                Result.failure(error)
            }
        )
    }

    private suspend fun readTapSensitivity(device: MonitoringDevice) {
        // The read uses high priority so the new value shows up quickly after a state change or a
        // write.
        val singularSamReadRequest: SamReadRequest = SingularSamReadRequest(
            id = DeviceObjectId.TAP_SENSITIVITY
        )
        device.read(
            samReadRequest = singularSamReadRequest,
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).onSuccess { reading ->
            updateValues(device, reading.toTapSensitivity())
        }.onFailure { error ->
            updateValueWithError(device, error = error as MonitoringError)
        }
    }

    /**
     * The compare-and-set fails when another coroutine replaced the map between the read and the
     * set, and the loop then retries on the newer map, keeping that coroutine's entries.
     */
    private fun updateValues(device: MonitoringDevice, tapSensitivity: TapSensitivity) {
        var success: Boolean
        do {
            val oldValues = _values.value
            val updatedValues = oldValues.toMutableMap()
            updatedValues[device] = Result.success(tapSensitivity)

            success = _values.compareAndSet(oldValues, updatedValues)
        } while (!success)
    }

    /**
     * Builds a copy of the current map with one entry replaced, without setting it on the flow.
     */
    private fun getUpdateValues(
        device: MonitoringDevice,
        result: Result<TapSensitivity>,
    ): Map<MonitoringDevice, Result<TapSensitivity>> {
        val updatedValues = _values.value.toMutableMap()
        updatedValues[device] = result
        return updatedValues.toMap()
    }

    private fun updateValueWithError(
        device: MonitoringDevice,
        error: MonitoringError,
    ) {
        // update retries on concurrent changes and works from non-suspending code.
        _values.update { it + (device to Result.failure(error)) }
    }

    companion object {
        /**
         * Tag passed with every log message from this class.
         */
        private const val TAG = "TapSensitivityFeatureImpl"
    }
}
