/*
 * Flow over subscription-list updates that lets a list through only when the given device object
 * id is absent from its subscribed objects, using a filtering collector per collection.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SamNotifierWaitUntilUnsubscribedFilter(
    private val flow: Flow<List<SamNotifier.Subscription>>,
    private val notifier: SamNotifier,
    private val id: DeviceObjectId,
) : Flow<List<SamNotifier.Subscription>> {
    override suspend fun collect(collector: FlowCollector<List<SamNotifier.Subscription>>) {
        flow.collect(
            SamNotifierWaitUntilUnsubscribedFilterCollector(collector, notifier, id)
        )
    }
}
