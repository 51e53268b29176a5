package com.galvemex.health.model.log

import com.galvemex.health.model.DeviceLogItemContext

/**
 * Accuracy of values built from [items]: exact only when every item's time is exact, null for none.
 */
fun <T : HealthValue<T>> getAccuracy(items: List<HealthLog.Item<T>>): ReconstructedTime.Accuracy? = when {
    items.isEmpty() -> null
    items.all { it.context.reconstructedTime.accuracy == ReconstructedTime.Accuracy.EXACT } -> ReconstructedTime.Accuracy.EXACT
    else -> ReconstructedTime.Accuracy.APPROXIMATE
}

/**
 * The item at [index] when it has the same log interval and device as [context], else the first
 * such item, else null.
 */
fun <T : HealthValue<T>> List<HealthLog.Item<T>>.findByContextIndexedOrNull(
    index: Int,
    context: DeviceLogItemContext,
): HealthLog.Item<T>? {
    fun HealthLog.Item<T>.matches() = this.context.interval == context.interval && this.context.deviceInfo == context.deviceInfo
    return getOrNull(index)?.takeIf { it.matches() } ?: firstOrNull { it.matches() }
}
