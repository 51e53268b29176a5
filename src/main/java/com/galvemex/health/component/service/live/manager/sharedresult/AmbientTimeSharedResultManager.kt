/*
 * Derives ambient-time statistics from a shared manager of combined ambient and streaming time
 * values by overriding mapResult on MappingSharedResultManager. Each device's Result is mapped, so
 * failures pass through, and successes are converted while keeping their service data.
 */
package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.AmbientTimeStatistics

@Suppress("UNCHECKED_CAST")
internal class AmbientTimeSharedResultManager(
    backingManager: SingleTypeSharedResultManager<AmbientAndStreamingTime>
) : MappingSharedResultManager<AmbientTimeStatistics, AmbientAndStreamingTime>(
    backingManager
) {

    override fun mapResult(
        receivedResult: Map<DeviceInfo, Result<LiveValueInternal<AmbientAndStreamingTime>>>
    ): Map<DeviceInfo, Result<LiveValueInternal<AmbientTimeStatistics>>> = receivedResult.mapValues {
        // Only successful results reach the conversion; the device keys stay the same.
        it.value.map { liveValue ->
            liveValue.toAmbientTimeLiveValue()
        }
    }

    // The ambient time without its input level; a missing one becomes the initial statistics.
    private fun LiveValueInternal<AmbientAndStreamingTime>.toAmbientTimeLiveValue() =
        LiveValueInternal(value.ambientTimeAccumulated?.run {
            // The seven category fields are passed by position, so their order must match the
            // AmbientTimeStatistics constructor.
            AmbientTimeStatistics(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)
        } ?: AmbientTimeStatistics.INITIAL, serviceData)
}
