/*
 * Mirrors the auto-on-out-of-charger setting of one device, or of the first two devices in the
 * set, into the published value. A read runs each time the shared feature state becomes Available,
 * and other states publish an error. For a pair, the two objects are compared. On the first
 * mismatch, the value picked by resolveToLeftValueOrNull is written to both devices, and the
 * re-read publishes the outcome. enable and disable validate, skip the write when the cached value
 * already matches, write every selected device and then re-read. shouldResolveMismatch, shared by
 * the read and repair paths, allows one automatic repair per availability cycle.
 */
package com.galvemex.nativemonitoring.services.configuration.autoon.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfCharger
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toAutoOnState
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.resolveToLeftValueOrNull
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A single device (basic case): When an AutoOn object changes value, it is not important to notify the other device. When an object is read, then it is not
 * important to compare it with the other device.
 *
 * A binaural group: When an AutoOn object changes value it is important to notify the other device.
 * When both AutoOn objects are read, it is important to compare the value of one device with the other.
 */
internal class AutoOnFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    scope: CoroutineScope,
    sideIndependentFeature: SideIndependentFeature =
        SideIndependentFeatureImpl(devices, scope, logger, AutoOnRequirements),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator =
        SideIndependentFeatureValidator(devices, logger, sideIndependentFeature.state),
) : AutoOnFeature {

    /**
     * Taken from sideIndependentFeature, and observeState drives every automatic read off its
     * emissions.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Starts as a NotConnected failure until a state event or read replaces it; writeAutoOn
     * compares against it to skip redundant writes.
     */
    override val value: MutableStateFlow<Result<AutoOnState>> = MutableStateFlow(
        Result.failure(MonitoringError.NotConnected())
    )

    private val scope: CoroutineScope = scope

    /**
     * Cleared by resolveMismatch and set back to true only on NotAvailable, so a disconnect and
     * reconnect permits one more repair.
     */
    internal var shouldResolveMismatch: Boolean = true // initial value: true

    init {
        // Collecting a StateFlow never completes, so this coroutine lives as long as scope.
        scope.launch {
            observeState()
        }
    }

    private suspend fun observeState() {
        state.collect {
            when (it) {
                is FeatureState.NotSupported -> {
                    // Unlike NotAvailable, this branch leaves shouldResolveMismatch unchanged.
                    updateValueWithError(MonitoringError.NotSupported())
                }

                is FeatureState.NotAvailable -> {
                    val error = it.reason.toMonitoringError()
                    updateValueWithError(error)
                    // Re-arms automatic repair for the next time the devices become available.
                    shouldResolveMismatch = true
                }

                is FeatureState.Available -> readAutoOn()
            }
        }
    }

    internal suspend fun readAutoOn() {
        // With an empty set nothing is read and value keeps whatever it held; devices past the
        // second are ignored.
        val firstDevice = devices.elementAtOrNull(0) ?: return
        val secondDevice = devices.elementAtOrNull(1)
        when {
            secondDevice != null -> readAutoOnBinauralGroup(firstDevice, secondDevice)
            else -> readAutoOnSingleDevice(firstDevice)
        }
    }

    private suspend fun readAutoOnSingleDevice(device: MonitoringDevice) {
        // A failed read has already published its error inside readAutoOnObjectForDevice, so only
        // success is handled here.
        readAutoOnObjectForDevice(device).onSuccess { autoOnObject ->
            val autoOnState = autoOnObject.toAutoOnState()
            updateFeatureValue(autoOnState)
        }
    }

    private suspend fun readAutoOnBinauralGroup(firstDevice: MonitoringDevice, secondDevice: MonitoringDevice) {
        // If the first read fails, the second device is not read, and the first published error
        // stands.
        val firstAutoOnObject = readAutoOnObjectForDevice(firstDevice).getOrElse { return }
        val secondAutoOnObject = readAutoOnObjectForDevice(secondDevice).getOrElse { return }

        // The match is decided by equality of the two DeviceObject results.
        val featureValue = if (firstAutoOnObject == secondAutoOnObject) {
            firstAutoOnObject.toAutoOnState()
        } else {
            // Once a repair has been attempted in this availability cycle, a mismatch is only
            // reported.
            if (!shouldResolveMismatch) {
                updateValueWithError(MonitoringError.Mismatch())
                return
            } else {
                // The repair re-enters this method through writeAutoOn and readAutoOn; because the
                // flag is already false by then, a pair that still differs publishes Mismatch
                // instead of repairing again.
                mapOf(firstDevice to firstAutoOnObject, secondDevice to secondAutoOnObject)
                    .resolveToLeftValueOrNull()
                    ?.toAutoOnState()
                    ?.also {
                        resolveMismatch(it)
                    }
                // Mismatch is published while the repair runs, and the re-read after the repair
                // write publishes the result. If the resolve returns null, no write happens and the
                // previous value stays.
                return
            }
        }

        updateFeatureValue(featureValue)
    }

    private suspend fun resolveMismatch(autoOnState: AutoOnState) {
        logger.verbose(TAG, "resolveMismatch".toPublic())

        // Cleared before the write, so the nested re-read cannot start a second repair and recurse
        // without end.
        shouldResolveMismatch = false
        // Exhaustive over AutoOnState, so a new enum constant fails compilation here.
        val isAutoOnEnabled = when (autoOnState) {
            AutoOnState.ENABLED -> true
            AutoOnState.DISABLED -> false
        }

        // The devices differ, so the cached value must not let writeAutoOn skip the repair write.
        updateValueWithError(MonitoringError.Mismatch())
        // The returned Result is not used. If validation fails, no re-read happens and value stays
        // Mismatch.
        writeAutoOn(isAutoOnEnabled)
    }

    private suspend fun readAutoOnObjectForDevice(device: MonitoringDevice): Result<DeviceObject> {
        val request = SingularSamReadRequest(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER)
        // Each call reads only the auto-on-out-of-charger object.
        val readResult = device.read(request, ObjectAccessPriority.HIGH_PRIORITY)

        readResult.onFailure {
            // The failure is published to value before it is returned, so callers do not publish
            // it again.
            updateValueWithError(it as MonitoringError) // It is not null
        }

        return readResult
    }

    override suspend fun enable(): Result<Unit> {
        // Same path as disable; only the written flag differs.
        val isAutoOnEnabled = true
        return writeAutoOn(isAutoOnEnabled)
    }

    override suspend fun disable(): Result<Unit> {
        val isAutoOnEnabled = false
        return writeAutoOn(isAutoOnEnabled)
    }

    private suspend fun writeAutoOn(isAutoOnEnabled: Boolean): Result<Unit> {
        val combinedState = isAutoOnEnabled.toAutoOnState()
        logger.info(TAG, "writeAutoOn $combinedState".toPublic())
        // A validation failure is returned unchanged, with nothing written and no re-read.
        sideIndependentFeatureValidator.validate().onFailure {
            return Result.failure(it)
        }

        // Example: value holds success(ENABLED) and enable() is called, so success is returned
        // without device access. A held failure such as Mismatch gives null here, so the write
        // proceeds.
        val currentFeatureValue = value.value.getOrNull()
        if (currentFeatureValue == combinedState) {
            logger.info(TAG, "autoOnStates are already in $combinedState. Return success".toPublic())
            return Result.success(Unit)
        }

        // Unlike readAutoOn, an empty device set is reported as an Internal error here.
        val firstDevice = devices.elementAtOrNull(0)
            ?: return Result.failure(
                MonitoringError.Internal("No devices selected")
            )
        val secondDevice = devices.elementAtOrNull(1)

        // The same payload is written to every selected device.
        val autoOnOutOfCharger = AutoOnOutOfCharger(autoOn = isAutoOnEnabled)

        return if (secondDevice != null) {
            writeAutoOnBinauralGroup(
                firstDevice = firstDevice,
                secondDevice = secondDevice,
                autoOnOutOfCharger = autoOnOutOfCharger
            )
        } else {
            writeAutoOnSingleDevice(
                device = firstDevice,
                autoOnOutOfCharger = autoOnOutOfCharger
            )
        }
    }

    private suspend fun writeAutoOnSingleDevice(
        device: MonitoringDevice,
        autoOnOutOfCharger: AutoOnOutOfCharger
    ): Result<Unit> {
        val writeResult = writeAutoOnObjectForDevice(device, autoOnOutOfCharger)

        // The device's error is not passed on; only its message is copied into a new Internal
        // error.
        val errorAutoOn = writeResult.exceptionOrNull()
        val result = if (errorAutoOn == null) {
            logger.info(TAG, ::writeAutoOnSingleDevice.name.toLogSuccess().toPublic())
            Result.success(Unit)
        } else {
            logger.error(TAG, "${::writeAutoOnSingleDevice.name}: ${errorAutoOn.toLogError()}".toPublic())
            Result.failure(MonitoringError.Internal("Write autoOn error ${errorAutoOn.message}"))
        }

        // The re-read runs whether or not the write succeeded and finishes before the result is
        // returned, so value reflects the device afterwards.
        readAutoOn()
        return result
    }

    private suspend fun writeAutoOnBinauralGroup(
        firstDevice: MonitoringDevice,
        secondDevice: MonitoringDevice,
        autoOnOutOfCharger: AutoOnOutOfCharger
    ): Result<Unit> {
        val firstWriteResult = writeAutoOnObjectForDevice(firstDevice, autoOnOutOfCharger)
        // The second write is attempted even if the first failed.
        val secondWriteResult = writeAutoOnObjectForDevice(secondDevice, autoOnOutOfCharger)

        // Either failure makes the whole result fail, and the error does not say which device
        // failed.
        val binauralWriteResult = if (firstWriteResult.isSuccess && secondWriteResult.isSuccess) {
            logger.info(TAG, ::writeAutoOnBinauralGroup.name.toLogSuccess().toPublic())
            Result.success(Unit)
        } else {
            val error = MonitoringError.Internal("Write autoOn error")
            logger.error(TAG, error.toLogError().toPublic())
            Result.failure(error)
        }

        // Same re-read as the single-device path; during a repair, this re-read publishes the
        // final value.
        readAutoOn()
        return binauralWriteResult
    }

    private suspend fun writeAutoOnObjectForDevice(
        device: MonitoringDevice,
        autoOnOutOfCharger: AutoOnOutOfCharger
    ): Result<Unit> {
        val autoOnOutOfChargerRequest = AutoOnOutOfChargerDeviceObject(autoOnOutOfCharger)
        // The single write request is passed through
        // SamWriteRequestCreator.addTransactionToRequest before it is sent.
        val writeRequests = SamWriteRequestCreator.addTransactionToRequest(SingularSamWriteRequest(autoOnOutOfChargerRequest))

        return device.write(writeRequests)
    }

    private fun updateFeatureValue(autoOnState: AutoOnState) {
        // StateFlow ignores an assignment equal to its current value, so repeated identical reads
        // emit nothing new.
        value.value = Result.success(autoOnState)
    }

    internal fun updateValueWithError(monitoringError: MonitoringError) {
        // Replaces any previously published state, so the latest error always wins over an older
        // success.
        value.value = Result.failure(monitoringError)
    }

    internal companion object {
        private const val TAG = "AutoOnFeatureImpl"
    }
}
