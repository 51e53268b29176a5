package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.model.UpdateState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes each update state map of the component, per serial number, as the service's update
 * state, on the service's handler.
 */
internal class FirmwareUpdateStateCollector(
    private val service: FirmwareUpdateServiceImpl
) : FlowCollector<Map<String, UpdateState>> {
    override suspend fun emit(value: Map<String, UpdateState>) {
        val states = value.mapValues { convertCompUpdateStateToSdkObject(it.value) }
        service.handler.post { service.updateState.value = states }
    }
}
