package com.galvemex.health.model.log

import com.galvemex.health.model.DeviceLogItemContext

/**
 * Health values of one kind, each with the device log context it was recorded in.
 */
data class HealthLog<T : HealthValue<T>>(val items: List<Item<T>>) {

    data class Item<T : HealthValue<T>>(val value: T, val context: DeviceLogItemContext)

    companion object {
        fun <T : HealthValue<T>> empty(): HealthLog<T> = HealthLog(emptyList())
    }
}
