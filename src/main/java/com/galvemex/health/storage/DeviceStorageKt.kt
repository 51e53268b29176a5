/*
 * Reads one device's skip flag, treating a missing map entry as false.
 */
@file:JvmName("DeviceStorageKt")

package com.galvemex.health.storage

suspend fun DeviceStorage.isInitialAnalyticsSkipped(device: String): Boolean {
    return getInitialAnalyticsSkipState(setOf(device))[device] ?: false
}
