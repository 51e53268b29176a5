/*
 * Picks the first ambient-time or streaming-time live value out of a response list, giving null
 * when no entry holds that type.
 */
package com.galvemex.health.device.model

import com.galvemex.health.device.dto.DeviceLiveValue

internal fun ambientTimeOrNull(response: List<StatefulDeviceLiveValue>): DeviceLiveValue.AmbientTime? =
    response.firstNotNullOfOrNull { it.deviceLiveValue as? DeviceLiveValue.AmbientTime }

internal fun streamingTimeOrNull(response: List<StatefulDeviceLiveValue>): DeviceLiveValue.StreamingTime? =
    response.firstNotNullOfOrNull { it.deviceLiveValue as? DeviceLiveValue.StreamingTime }
