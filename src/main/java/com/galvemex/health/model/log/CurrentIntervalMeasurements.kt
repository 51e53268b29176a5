package com.galvemex.health.model.log

/**
 * Values measured so far in the device's running log interval, all sharing that interval's context.
 */
data class CurrentIntervalMeasurements(val items: List<HealthLog.Item<*>>)
