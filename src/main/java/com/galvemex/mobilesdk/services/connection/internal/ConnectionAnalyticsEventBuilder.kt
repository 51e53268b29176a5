/*
 * Declares how a connection state on a device becomes an analytics event; a null result means no
 * event is produced.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState

internal interface ConnectionAnalyticsEventBuilder {

    suspend fun buildEvent(
        state: InternalConnectionState,
        device: Device,
        helper: DeviceConnectionAnalyticsHelper,
        isLastConnectionState: Boolean,
    ): ConnectionAnalyticsEvent?
}
