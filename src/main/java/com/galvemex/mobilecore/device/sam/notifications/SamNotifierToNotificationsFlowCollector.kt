/*
 * Unwraps each Result before emitting downstream; a failure is rethrown from emit, ending
 * collection.
 */
package com.galvemex.mobilecore.device.sam.notifications

import kotlinx.coroutines.flow.FlowCollector

internal class SamNotifierToNotificationsFlowCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        collector.emit(value.getOrThrow())
    }
}
