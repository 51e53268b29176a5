/*
 * Derives streaming time from a shared manager of combined ambient and streaming values by
 * overriding mapResult. Failures pass through for each device, and successes keep their service
 * data.
 */
package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.StreamingTime

@Suppress("UNCHECKED_CAST")
internal class StreamingTimeSharedResultManager(
    backingManager: SingleTypeSharedResultManager<AmbientAndStreamingTime>
) : MappingSharedResultManager<StreamingTime, AmbientAndStreamingTime>(backingManager) {

    override fun mapResult(
        receivedResult: Map<DeviceInfo, Result<LiveValueInternal<AmbientAndStreamingTime>>>
    ): Map<DeviceInfo, Result<LiveValueInternal<StreamingTime>>> = receivedResult.mapValues {
        it.value.map { liveValue ->
            liveValue.toStreamingTimeLiveValue()
        }
    }

    /**
     * A null streamingTimeAccumulated becomes StreamingTime.INITIAL rather than a failure, so
     * every success yields a value.
     */
    private fun LiveValueInternal<AmbientAndStreamingTime>.toStreamingTimeLiveValue() =
        LiveValueInternal(value.streamingTimeAccumulated ?: StreamingTime.INITIAL, serviceData)
}
