/*
 * Turns a flow of Result-wrapped device-object lists into plain lists by collecting the source
 * through an unwrapping collector, so a failed element is thrown to the downstream collector.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SamNotifierToNotificationsFlow(
    private val flow: Flow<Result<List<DeviceObject>>>,
) : Flow<List<DeviceObject>> {
    override suspend fun collect(collector: FlowCollector<List<DeviceObject>>) {
        flow.collect(
            SamNotifierToNotificationsFlowCollector(collector)
        )
    }
}
