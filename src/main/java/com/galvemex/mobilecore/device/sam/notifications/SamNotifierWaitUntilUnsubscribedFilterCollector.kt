/*
 * Collector that drops subscription lists whose subscribed objects still include the target id and
 * forwards the rest unchanged.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId

import kotlinx.coroutines.flow.FlowCollector

internal class SamNotifierWaitUntilUnsubscribedFilterCollector(
    private val collector: FlowCollector<List<SamNotifier.Subscription>>,
    private val notifier: SamNotifier,
    private val id: DeviceObjectId,
) : FlowCollector<List<SamNotifier.Subscription>> {
    override suspend fun emit(value: List<SamNotifier.Subscription>) {
        // with(notifier) supplies the SamNotifier receiver that allSubscribedObjects needs to be
        // called on the list.
        val subscribedObjects = with(notifier) { value.allSubscribedObjects() }
        if (id !in subscribedObjects) {
            collector.emit(value)
        }
    }
}
