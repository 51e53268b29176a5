/*
 * Creates the analytics helper for one connection process, always backed by
 * DeviceConnectionAnalyticsHelperImpl.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.util.UUID

/**
 * Factory for [DeviceConnectionAnalyticsHelper]
 */
internal object DeviceConnectionAnalyticsHelperFactory {

    /**
     * Both parameters are UUIDs, so swapping them at a call site compiles without error.
     */
    fun create(deviceContextId: UUID, connectionProcessId: UUID): DeviceConnectionAnalyticsHelper {
        return DeviceConnectionAnalyticsHelperImpl(deviceContextId, connectionProcessId)
    }
}
