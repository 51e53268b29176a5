/*
 * Exposes a device setting for wide band speech as a feature: its availability comes from a
 * side-independent feature state flow, and its current value is kept in a flow of results. A
 * coroutine started at construction watches availability. When the feature is available, it
 * validates, finds the phone ear side device and reads the setting into the value; otherwise it
 * stores a matching error. Enabling or disabling writes to the phone ear side device, re-reads to
 * refresh the value, then writes to one other connected device if there is one. Only the phone ear
 * side outcome is returned.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeech
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeechDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.isConnected
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toHfpWideBandState
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class HfpWideBandFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature =
        PhoneEarSideIndependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = HfpWideBandRequirements,
            phoneEarSideObserver = phoneEarSideObserver,
        ),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator =
        PhoneEarSideIndependentFeatureValidator(
            logger = logger,
            state = sideIndependentFeature.state,
            phoneEarSideObserver = phoneEarSideObserver,
        ),
) : HfpWideBandFeature {

    /**
     * The same flow instance is passed to the validator, so availability checks and the collector
     * below see identical state.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Starts as a NotConnected failure, so readers get an error until the first successful read
     * replaces it.
     */
    private val _value = MutableStateFlow<Result<HfpWideBandState>>(
        Result.failure(MonitoringError.NotConnected()),
    )

    /**
     * Exposed as the very same MutableStateFlow instance as the private field, not a read-only
     * view.
     */
    override val value: MutableStateFlow<Result<HfpWideBandState>> = _value

    init {
        // Init blocks and property initializers run in declaration order, so this launch happens
        // after _value exists.
        observeState()
    }

    private fun observeState() {
        scope.launch {
            // Collecting a StateFlow does not complete, so this coroutine runs until the scope is
            // cancelled. StateFlow skips equal consecutive values, so a repeated state does not
            // trigger a second read.
            state.collect { state ->
                when (state) {
                    is FeatureState.NotAvailable -> updateValueWithError(state.reason.toMonitoringError())

                    // Each transition back to Available re-reads the device, refreshing a value
                    // that may hold an earlier error.
                    FeatureState.Available -> readHfpWideBand()

                    FeatureState.NotSupported -> updateValueWithError(MonitoringError.NotSupported())
                }
            }
        }
    }

    /**
     * Validation runs before device lookup. If the phone ear side flow holds a failure, that error
     * is stored and the inner return leaves the whole function, which works because onSuccess is
     * inline.
     */
    internal suspend fun readHfpWideBand() {
        featureValidator.validate()
            .onSuccess {
                val device = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse { error ->
                    updateValueWithThrowable(error)
                    return
                }
                read(device)
            }.onFailure(::updateValueWithThrowable)
    }

    private suspend fun read(device: MonitoringDevice) {
        // A successful read replaces the value; a failed read stores the error only when it is a
        // MonitoringError.
        device.read(
            samReadRequest = SingularSamReadRequest(DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH),
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).onSuccess { deviceObject ->
            _value.value = Result.success(deviceObject.toHfpWideBandState())
        }.onFailure(::updateValueWithThrowable)
    }

    override suspend fun enable(): Result<Unit> {
        return writeHfpWideBand(isHfpWideBandEnabled = true)
    }

    override suspend fun disable(): Result<Unit> {
        return writeHfpWideBand(isHfpWideBandEnabled = false)
    }

    private suspend fun writeHfpWideBand(isHfpWideBandEnabled: Boolean): Result<Unit> {
        val state = isHfpWideBandEnabled.toHfpWideBandState()
        val publicLogVariables = "writeHfpWideBand $state".toPublic()

        // Skips all device access when the cached value already matches. For example, enable()
        // while the value is Success of the enabled state returns success at once. When the value
        // is a failure, getOrNull gives null, so the write proceeds.
        if (_value.value.getOrNull() == state) {
            logger.info(TAG, "HfpWideBandState already $state".toPublic())
            return Result.success(Unit)
        }
        // Validation and device lookup failures are logged and returned without touching the value
        // flow.
        featureValidator.validate().getOrElse { error ->
            logger.error(TAG, publicLogVariables, error.toLogError().toPublic())
            return Result.failure(error)
        }
        val phoneDevice = phoneEarSideObserver.phoneEarSideDeviceFlow.value
            .getOrElse { error ->
                logger.error(TAG, publicLogVariables, error.toLogError().toPublic())
                return Result.failure(error)
            }

        val hfpSupportWideBandSpeech = HfpSupportWideBandSpeech(isHfpWideBandEnabled)
        val phoneEarSideResult =
            writeHfpWideBand(
                device = phoneDevice,
                hfpSupportWideBandSpeech = hfpSupportWideBandSpeech,
            )
        // Re-reads whether or not the write succeeded, so the value reflects what the device
        // reports after the attempt.
        readHfpWideBand()
        // The other device is written after the re-read, and its result is only logged. A failure
        // there does not change the returned result or the value.
        writeToNonPhoneEarSideDevice(
            phoneEarSideDevice = phoneDevice,
            hfpSupportWideBandSpeech = hfpSupportWideBandSpeech,
        )
        return phoneEarSideResult
    }

    /**
     * Overload used for both devices. It wraps the setting in a transaction write request and
     * converts any write failure into a MonitoringError.Internal that carries the original
     * message.
     */
    private suspend fun writeHfpWideBand(
        device: MonitoringDevice,
        hfpSupportWideBandSpeech: HfpSupportWideBandSpeech,
    ): Result<Unit> {
        val publicLogVariables = arrayOf<LogMessage>("writeHfpWideBand".toPublic(), device.toSerialNumber())
        val writeRequests = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(HfpSupportWideBandSpeechDeviceObject(hfpSupportWideBandSpeech)),
        )

        return device.write(writeRequests).fold(
            onSuccess = {
                logger.info(TAG, "".toLogSuccess().toPublic(), *publicLogVariables)
                Result.success(Unit)
            },
            onFailure = {
                val error = MonitoringError.Internal("Write HfpWideBand error ${it.message}")
                logger.error(TAG, *publicLogVariables, error.toLogError().toPublic())

                Result.failure(error)
            },
        )
    }

    /**
     * Errors that are not MonitoringError are ignored here, leaving the previous value in place.
     */
    private fun updateValueWithThrowable(throwable: Throwable) {
        if (throwable is MonitoringError) {
            updateValueWithError(throwable)
        }
    }

    internal fun updateValueWithError(monitoringError: MonitoringError) {
        _value.value = Result.failure(monitoringError)
    }

    private suspend fun writeToNonPhoneEarSideDevice(
        phoneEarSideDevice: MonitoringDevice,
        hfpSupportWideBandSpeech: HfpSupportWideBandSpeech,
    ) {
        val publicLogVariables = arrayOf("writeToNonPhoneEarSideDevice".toPublic())
        // Takes the first device whose serial number differs from the phone ear side device. If
        // the set holds only that device, the result is null. With more than two devices, only one
        // of the others is written.
        val nonPhoneEarSideDevice = devices.firstOrNull { it.serialNumber != phoneEarSideDevice.serialNumber }
        when {
            nonPhoneEarSideDevice == null -> {
                logger.verbose(TAG, *publicLogVariables, "nonPhoneEarSideDevice not present".toPublic())
            }

            // A present but disconnected device is skipped without any write.
            !nonPhoneEarSideDevice.isConnected() -> {
                logger.verbose(TAG, *publicLogVariables, "nonPhoneEarSideDevice not connected".toPublic())
            }

            else -> {
                val result = writeHfpWideBand(nonPhoneEarSideDevice, hfpSupportWideBandSpeech)
                logger.verbose(TAG, *publicLogVariables, result.toString().toPublic())
            }
        }
    }

    companion object {
        private const val TAG = "HfpWideBandFeatureImpl"
    }
}
