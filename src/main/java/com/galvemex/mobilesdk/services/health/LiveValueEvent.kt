package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.util.UUID

/**
 * Live values read for an observation, identified by the id startObservingLiveValue returned.
 */
data class LiveValueEvent<T : HealthValue>(
    val id: UUID,
    val payload: Map<DeviceInfo, AsyncResult<T, SMError>>,
)
