package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the phone ear side result onto the feature's state flow and overrides the state combined
 * from the devices.
 */
internal class PhoneEarSideDeviceCollector(private val feature: PhoneEarSideIndependentFeatureImpl) :
    FlowCollector<Result<MonitoringDevice>> {
    override suspend fun emit(value: Result<MonitoringDevice>) {
        // Failures of any other error type leave the state unchanged.
        value.exceptionOrNull()?.let {
            when(it) {
                is MonitoringError.MissingPhoneEarSideDevice -> {
                    feature.state.value = FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice)
                }
                is MonitoringError.NotConnected -> {
                    feature.state.value = FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                }
            }
        }

        // Any success sets Available, whichever device is reported.
        if (value.isSuccess) {
            val device = value.getOrNull()!!

            // This state MUST be `available` to make sure we are using the state in the way
            // that we need it, i.e. a phone ear side connection is an 'or'-connection. When one
            // of the devices is connected, all devices are considered connected.
            feature.state.value = FeatureState.Available
        }
    }
}
