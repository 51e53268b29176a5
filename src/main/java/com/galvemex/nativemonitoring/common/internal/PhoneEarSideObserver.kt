/*
 * Keeps a state flow that names the device on the phone ear side. A coroutine collects the
 * feature's per-device state maps through PhoneEarSideStatesCollector, which calls
 * checkPhoneEarSideDevice for each device. Each lookup result may overwrite the flow. The last
 * device found on the phone side is remembered so that a later disconnect of that device can be
 * matched.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class PhoneEarSideObserver(
    scope: CoroutineScope,
    private val phoneEarSideFeature: PhoneEarSideFeature
) {
    /**
     * Set only when a lookup reports a device as phone-side, and never cleared, so handleFailure
     * always compares against the most recent such device.
     */
    private var phoneEarSideDevice: MonitoringDevice? = null
    /**
     * The flow starts as a NotConnected failure, so readers fail until a lookup succeeds.
     */
    private val _phoneEarSideDeviceFlow =
        MutableStateFlow<Result<MonitoringDevice>>(Result.failure(MonitoringError.NotConnected()))

    /**
     * The phone ear side device, based on [PhoneEarSideFeature.state].
     * Emits [Result.success] with the device that is on the phone ear side,
     * [Result.failure] with [MonitoringError.MissingPhoneEarSideDevice] if the only device is not on the phone ear side,
     * and [Result.failure] with [MonitoringError.NotConnected] if the phone ear side device is not connected.
     */
    val phoneEarSideDeviceFlow: StateFlow<Result<MonitoringDevice>> = _phoneEarSideDeviceFlow

    init {
        scope.launch {
            phoneEarSideFeature
                .state
                .collect(PhoneEarSideStatesCollector(this@PhoneEarSideObserver))
        }
    }

    internal suspend fun checkPhoneEarSideDevice(
        device: MonitoringDevice,
        isSingleDevice: Boolean
    ) {
        val serialNumber = device.serialNumber
        val result = phoneEarSideFeature.isOnPhoneSide(serialNumber)

        // Only one of these two handlers runs for a given lookup result.
        result.onFailure { handleFailure(serialNumber, it) }

        result.onSuccess { isPhoneEarSide ->
            handleSuccessResult(device, isPhoneEarSide, isSingleDevice)
        }
    }

    private fun handleSuccessResult(
        device: MonitoringDevice,
        isPhoneEarSide: Boolean,
        isSingleDevice: Boolean
    ) {
        // A device that is not on the phone side changes the flow only when it is the sole device.
        // For example, with two devices where neither is on the phone side, the flow keeps its
        // previous value.
        when {
            isPhoneEarSide -> {
                phoneEarSideDevice = device
                _phoneEarSideDeviceFlow.value = Result.success(device)
            }
            isSingleDevice -> {
                _phoneEarSideDeviceFlow.value =
                    Result.failure(MonitoringError.MissingPhoneEarSideDevice())
            }
        }
    }

    private fun handleFailure(
        serialNumber: String,
        throwable: Throwable
    ) {
        val isOldPhoneEarSideDevice = serialNumber == phoneEarSideDevice?.serialNumber
        // Only a NotConnected error for the remembered phone-side device resets the flow. Other
        // errors, or errors from other devices, leave it unchanged.
        if (isOldPhoneEarSideDevice && throwable is MonitoringError.NotConnected) {
            _phoneEarSideDeviceFlow.value = Result.failure(MonitoringError.NotConnected())
        }
    }
}
