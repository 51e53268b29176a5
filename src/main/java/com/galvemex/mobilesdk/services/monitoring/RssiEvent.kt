package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.util.UUID

/**
 * Raised by the API when either an RSSI value or RSSI error state was updated.
 * @param uuid Identifier assigned by the API when the value was requested.
 * @param payload The RSSI value or error for each device.
 */
data class RssiEvent(
    val uuid: UUID,
    val payload: Map<PairedDevice, AsyncResult<Int, SMError>>
)
