/*
 * Forwards each per-device state map to the observer, one device at a time, and tells it whether
 * the map holds exactly one device. The state values themselves are ignored.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState

import kotlinx.coroutines.flow.FlowCollector

internal class PhoneEarSideStatesCollector(private val observer: PhoneEarSideObserver) :
    FlowCollector<Map<MonitoringDevice, FeatureState>> {
    override suspend fun emit(value: Map<MonitoringDevice, FeatureState>) {
        val isSingleDevice = value.size == 1
        // An empty map checks nothing. Later devices may overwrite the flow value set by earlier
        // ones.
        value.forEach { (device, _) ->
            observer.checkPhoneEarSideDevice(device, isSingleDevice)
        }
    }
}
