package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

/**
 * Configuration data for the frequency and interval of reading remaining usage time from a device.
 *
 * @property interval the time delay between subsequent read operations
 * @property count the total number of read operations to perform during the reading sequence
 */
internal data class BatteryRemainingUsageTimeReadingInterval(
    val interval: Long,
    val count: Int,
)
