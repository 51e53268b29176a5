/*
 * Builds a wearing-time fitness metric from three streams: per-device live wearing-time data,
 * whether the device supports live wearing-time updates, and the latest wearing-time goal. Each
 * live data map becomes a single wearing time by merging it with today's statistics, with live
 * entries winning unless they are empty. Progress against the goal comes from that live value when
 * live updates are supported. Otherwise it comes from the average of today's statistics across
 * devices, with paired devices that have no statistics counted as empty entries. When live updates
 * are off, the support flag is emitted again after each sync that finishes.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.averageOf
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.intSeconds
import app.ixsaria.domain.extensions.mergeWith
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.ProgressData
import app.ixsaria.domain.models.health.wearingtime.WearingTimeData
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import java.util.Date
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ObserveFitnessMetricWearingTimeUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthSyncRepository: HiHealthSyncRepository,
    private val wearingTimeGoalUseCase: GetLatestWearingTimeGoalUseCase,
    private val statisticsUseCase: GetWearingTimeStatisticsUseCase,
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase,
) : FlowUnitBaseUseCase<FitnessMetric> {

    /**
     * Both bounds are taken on every read, so each statistics query covers the current day up to
     * the moment it runs.
     */
    private val statisticsUseCaseParams get() = GetWearingTimeStatisticsUseCase.Params(
        startDate = Date().getStartOfDay(),
        endDate = Date()
    )

    /**
     * combine emits nothing until all three sources have emitted at least once, and after that it
     * emits again whenever any of them changes.
     */
    override operator fun invoke(params: Unit): Flow<FitnessMetric> {
        val liveWearingTimeDataMapFlow = healthMetricsRepository.liveWearingTimeDataMapFlow

        return combine(
            liveWearingTimeDataMapFlow
                .map { data -> getWearingTime(data) },
            prepareIsLiveSupportedFlow(),
            wearingTimeGoalUseCase.invoke()
        ) { data: Int, isLiveSupported: Boolean, goal: WearingTimeGoal ->
            val wearingTimeGoal = goal.wearingTimeGoal
            // Progress needs a goal; without one, the metric still carries the live value but has
            // no progress and no additional value.
            val progressData: ProgressData? = when {
                wearingTimeGoal == null -> null
                // Without live support, the live value is not trusted for progress; the per-device
                // average of today's statistics is truncated to an Int and used instead.
                !isLiveSupported -> {
                    val statistics = getStatistics()
                    createProgressData(wearingTimeGoal, averageOfTime(statistics).toInt())
                }

                // A live value of 0 or less yields no progress rather than an empty bar.
                data > 0 -> createProgressData(wearingTimeGoal, data)

                else -> null
            }
            FitnessMetric.Common(
                category = FitnessMetricCategory.WEARING_TIME,
                value = data,
                additionalValue = goal.wearingTimeGoal?.getInSeconds(),
                progressData = progressData
            )
        }
    }

    /**
     * A failed statistics query turns into an empty map, so callers treat it the same as having no
     * data.
     */
    private suspend fun getStatistics(): Map<HiShortDeviceInfo, WearingTimeStatistics> {
        return when (val result = statisticsUseCase(statisticsUseCaseParams)) {
            is UseCaseResult.Success -> matchToPairedDevices(result.data, getPairedDevicesUseCase())
            is UseCaseResult.Fail -> emptyMap()
        }
    }

    /**
     * Gives every paired device whose serial number is missing from the statistics an EMPTY entry.
     * Those devices are then included in the average, which lowers it; for example, entries of 100
     * and EMPTY average over two values, not one.
     */
    private fun matchToPairedDevices(
        statistics: Map<HiShortDeviceInfo, WearingTimeStatistics>,
        pairedDevices: List<Hi>
    ) = statistics.toMutableMap().apply {
        pairedDevices.forEach { device ->
            if (keys.none { it.serialNumber == device.serialNumber }) {
                put(HiShortDeviceInfo(false, device.serialNumber, device.hiSide), WearingTimeStatistics.EMPTY)
            }
        }
    }

    private fun prepareIsLiveSupportedFlow(): Flow<Boolean> {
        val isWearingTimeSupportedFlow = healthMetricsRepository
            .supportedLiveMetricKindsFlow
            .map { kinds -> kinds.contains(LiveFitnessMetricKind.WEARING_TIME) }

        // Drops the in-progress sync state, so this stream only emits once a sync has reached
        // another state.
        val isFlowUpdating = healthSyncRepository
            .syncTimeStateFlow
            .filter { it != SyncTimeState.Synchronizing }

        // Re-emits the support flag whenever a sync finishes
        val updatableLiveSupportingFlow =
            combine(isWearingTimeSupportedFlow, isFlowUpdating) { isSupporting, _ ->
                isSupporting
            }

        // When live support is reported, the plain flag is passed through. When it is not, the
        // flag is also emitted again after each sync, which makes invoke recompute progress from
        // fresh statistics.
        return isWearingTimeSupportedFlow
            .flatMapLatest { isLiveSupported ->
                if (isLiveSupported) isWearingTimeSupportedFlow else updatableLiveSupportingFlow
            }
    }

    /**
     * Returns EMPTY's time when the live map is empty or holds only EMPTY entries. In that case no
     * statistics query is made.
     */
    internal suspend fun getWearingTime(liveStatics: Map<HiShortDeviceInfo, WearingTimeStatistics>): Int {
        val wearingTimeData = when {
            liveStatics.isNotEmpty() && !isAllStatisticsEmpty(liveStatics) -> {
                val statistics = getStatistics()
                // For each device, the live entry is kept unless it equals EMPTY, in which case
                // the queried statistic is used.
                WearingTimeData(
                    wearingTimeMap = liveStatics.mergeWith(
                        map = statistics,
                        merge = { value1, value2 -> value1.takeIf { it != WearingTimeStatistics.EMPTY } ?: value2 }
                    )
                )
            }

            else -> null
        }
        return wearingTimeData?.generalWearingTime ?: WearingTimeStatistics.EMPTY.time
    }

    private fun averageOfTime(statistics: Map<*, WearingTimeStatistics>) =
        statistics.values.averageOf { it.time.toDouble() }

    private fun createProgressData(
        goal: WearingTimeGoalsTime,
        currentValue: Int
    ) = ProgressData(
        maxValue = goal.getInSeconds(),
        currentValue = currentValue
    )

    /**
     * Converts the goal to whole seconds; for example, 1 h 30 min gives 3600 + 1800 = 5400.
     */
    private fun WearingTimeGoalsTime.getInSeconds() =
        hours.toDuration(DurationUnit.HOURS).intSeconds() + minutes.toDuration(DurationUnit.MINUTES).intSeconds()

    /**
     * Also true for an empty map, since all holds when there are no values.
     */
    private fun isAllStatisticsEmpty(statistics: Map<HiShortDeviceInfo, WearingTimeStatistics>) =
        statistics.values.all { it == WearingTimeStatistics.EMPTY }
}
