/*
 * Groups the three use cases that start, observe and stop live wearing-time observation into one
 * injectable value, so callers receive all of them through a single constructor parameter.
 */
package app.ixsaria.domain.usecases.aggregates.wearingtime

import app.ixsaria.domain.usecases.health.StopObservingLiveValueUseCase
import app.ixsaria.domain.usecases.health.wearingtime.InitLiveWearingTimeObservingUseCase
import app.ixsaria.domain.usecases.health.wearingtime.ObserveLiveWearingTimeUseCase

import javax.inject.Inject

data class LiveWearingTimeAggregateUseCase @Inject constructor(
    val initLiveWearingTimeObservingUseCase: InitLiveWearingTimeObservingUseCase,
    val observeLiveWearingTimeUseCase: ObserveLiveWearingTimeUseCase,
    val stopObservingLiveValueUseCase: StopObservingLiveValueUseCase
)
