/*
 * Drives a steps details screen: it turns a selected time period and date interval into step
 * statistics, activity-time cards, a bar chart and its legend, and merges live values in when the
 * selection is today. Init loads the available periods and selects the first one. The UI then
 * reports a date interval through dateIntervalSelected, which syncs missing cloud data and runs
 * getStepsData. getStepsData fetches statistics and the breakdown in parallel and posts them into
 * private LiveData, where MediatorLiveData chains combine them with live step, distance and
 * activity-time streams and with the distance unit. Selection state sits in two AtomicReferences
 * read from both main and IO threads, and a period must be selected before any interval is
 * accepted.
 */
package app.ixsaria.health.steps

import android.icu.util.MeasureUnit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.android.ui.R as UiR
import app.ixsaria.domain.common.DistanceConverter
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LIVE_ACTIVITY_LEVEL_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_DISTANCE_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_STEPS_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.steps.LiveDistanceData
import app.ixsaria.domain.models.health.steps.LiveStepsData
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsDataInterval
import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.aggregates.health.StepsDetailsAggregateUseCase
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalForDateUseCase
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.health.ShouldUpdateForLiveValuesUseCase
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase
import app.ixsaria.domain.usecases.health.steps.GetLiveStepsStatusUseCase
import app.ixsaria.domain.usecases.health.steps.GetStepsBreakdownUseCase
import app.ixsaria.domain.usecases.health.steps.GetStepsStatisticsUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase
import app.ixsaria.health.BreakdownDataProvider
import app.ixsaria.health.R
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.adjustForMonthIfNeeded
import app.ixsaria.health.models.steps.StepsActivityTimeCardUI
import app.ixsaria.health.models.steps.StepsCountCardUI
import app.ixsaria.health.models.steps.StepsDistanceCardUI
import app.ixsaria.health.models.toGenericRecyclerItem
import app.ixsaria.health.view.scale.MeasurementScaleView
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.extensions.isTrue
import app.ixsaria.ui.common.extensions.zipLatest
import app.ixsaria.ui.common.extensions.date.isCurrentDay
import app.ixsaria.ui.common.extensions.date.isInRangeEndExclusive
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Use cases arrive by constructor injection. ioDispatcher runs loading work, mainDispatcher is
 * used where LiveData must be set synchronously, and applicationScope is used only for
 * unsubscribing live metrics.
 */
class StepsDetailsViewModel @Inject constructor(
    getHealthMetricsSyncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
    getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
    private val syncHealthDataUseCase: SyncAndUploadHealthDataUseCase,
    private val needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
    private val forceUpdateLiveValuesUseCase: ForceUpdateLiveValuesUseCase,
    private val stepsDetailsAggregateUseCase: StepsDetailsAggregateUseCase,
    internal val syncNotSyncedHealthDataFromCloudUseCase: SyncNotSyncedHealthDataFromCloudUseCase,
    private val getHealthTimePeriodsUseCase: GetHealthTimePeriodsUseCase,
    private val stepsChartLegendDataManager: StepsChartLegendDataManager,
    private val getSupportedFitnessMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
    getLiveStepsStatusUseCase: GetLiveStepsStatusUseCase,
    shouldUpdateForLiveValuesUseCase: ShouldUpdateForLiveValuesUseCase,
    private val subscriptionManager: HealthSubscriptionManager,
    private val getLatestStepGoalForDateUseCase: GetLatestStepGoalForDateUseCase,
    getLatestStepGoalUseCase: GetLatestStepGoalUseCase,
    private val getSystemMeasurementSystemUseCase: GetSystemMeasurementSystemUseCase,
    private val getHealthMeasurementSystemUseCase: GetHealthMeasurementSystemUseCase,
    private val applicationScope: CoroutineScope,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val toolbarManager: ToolbarManager
    internal val dayMergeSettings: DataMergeSettingsHoursOfDay
    // Read once in init from the sync-enabled state, so later changes to that setting are not
    // reflected here.
    val healthTrackingEnabled: Boolean
    // Assigned in the second init block at the end of the class. getStepsData asks it for chart
    // data, and refresh calls clearData on it before syncing.
    internal val breakdownDataProvider: BreakdownDataProvider<UseCaseResult<StepsDataBreakdown, HiFailReason>, GetStepsBreakdownUseCase.Params>

    // region LiveData
    private val _stepsStatisticsCardsLD = MediatorLiveData<List<GenericRecyclerItem>>()
    // Fed by the init mediator, which needs both statistics and a distance unit, and reset to
    // placeholders by showEmptyCards.
    val stepsStatisticsCardsLD: LiveData<List<GenericRecyclerItem>>
        get() = _stepsStatisticsCardsLD

    private val _stepsActivityTimeCardsLD = MediatorLiveData<List<GenericRecyclerItem>>()
    // Holds four activity-time cards, built either from the combined time map or from the
    // zero-valued placeholders.
    val stepsActivityTimeCardsLD: LiveData<List<GenericRecyclerItem>>
        get() = _stepsActivityTimeCardsLD

    private val _stepsMeasurementItemsLD = MutableLiveData<List<MeasurementScaleView.Item>>()
    val stepsMeasurementItemsLD: LiveData<List<MeasurementScaleView.Item>>
        get() = _stepsMeasurementItemsLD

    // Set on the main dispatcher once the period list has been loaded.
    private val _stepsTimePeriodsLD = MutableLiveData<List<HealthTimePeriod>>()
    val stepsTimePeriodsLD: LiveData<List<HealthTimePeriod>>
        get() = _stepsTimePeriodsLD
    // Step count of the merged statistics, with a null count shown as 0. It also feeds the bar
    // chart.
    val stepsStatisticsValueLD: LiveData<Int>

    private val _chartLegendLD = MutableLiveData<List<LegendItemData>>()
    val chartLegendLD: LiveData<List<LegendItemData>>
        get() = _chartLegendLD

    // Posted only when the selected period actually changes.
    private val _timePeriodLD = MutableLiveData<HealthTimePeriod>()
    val timePeriodLD: LiveData<HealthTimePeriod>
        get() = _timePeriodLD

    // Reads the supported kinds again on every access, so the distance card follows the current
    // support state whenever cards are built.
    private val isDistanceSupportedValue: Boolean
        get() = getSupportedFitnessMetricKindsUseCase.invoke().value.contains(FitnessMetricKind.DISTANCE)

    // Posted on every interval change with the result of showLiveData for the new interval.
    private val showLiveValueLD: MutableLiveData<Boolean> = MutableLiveData(false)
    val showUpdatePromptLD: LiveData<Boolean>

    val barChartManagerLD: LiveData<StepsBarChartManager>
    // Fired on each change of the selected interval, before the new load starts.
    val clearChartDataLE: LiveEvent<Unit> = LiveEvent()
    // Collected while observed, per asLiveData. It also drives the refresh indicator below.
    val syncTimeLD: LiveData<SyncTimeState> = getHealthMetricsSyncTimeUseCase().asLiveData(viewModelScope.coroutineContext)
    val refreshStateLD: LiveData<Boolean>
        get() = _refreshStateLD

    // True only while the sync state is Synchronizing; any other state turns the refresh indicator
    // off.
    private val _refreshStateLD = MediatorLiveData<Boolean>().apply {
        addSource(syncTimeLD) { syncTimeState ->
            value = syncTimeState is SyncTimeState.Synchronizing
        }
    }
    val setupGoalLE = ClickLiveEvent()
    // endregion

    private val distanceUnitLD = MutableLiveData<MeasureUnit>()
    val hasGoalsSetLD: LiveData<Boolean>
    // Raw statistics from the last successful load, before any live values are merged in.
    private val stepsStatisticsLD = MutableLiveData<StepsStatistics?>()
    // The three live streams change what is shown only when showLiveData is true, that is, for
    // today's day view.
    private val liveStepsLD = stepsDetailsAggregateUseCase.observeLiveStepsUseCase().asLiveData(viewModelScope.coroutineContext)
    private val liveDistanceLD = stepsDetailsAggregateUseCase.observingLiveDistanceUseCase().asLiveData(viewModelScope.coroutineContext)
    private val liveActivityLevelTimeLD = stepsDetailsAggregateUseCase.observeLiveActivityLevelTimeUseCase().asLiveData(viewModelScope.coroutineContext)
    private val stepsStatisticsLiveData: LiveData<StepsStatistics?>
    // Keeps the breakdown paired with the period it was loaded for, so the chart is built for that
    // exact period.
    private val stepsBreakdownLD = MutableLiveData<Pair<HealthChartDatePeriodData, StepsDataBreakdown>>()
    // Period data of the last received statistics, after month adjustment. It drives the section
    // title.
    private val selectedDatePeriodDataLD = MutableLiveData<HealthChartDatePeriodData>()
    val detailsSectionTitleStringIdLD: LiveData<Int>

    private val liveStepsSupportedLD = getLiveStepsStatusUseCase().asLiveData(viewModelScope.coroutineContext)

    private val shouldUpdateForLiveMetricsLD = shouldUpdateForLiveValuesUseCase(LiveFitnessMetricKind.STEPS).asLiveData(viewModelScope.coroutineContext)

    // Written from IO coroutines and read from main-thread callbacks.
    private val selectedPeriod = AtomicReference<HealthTimePeriod>()
    private val selectedDatePeriodData = AtomicReference<HealthChartDatePeriodData?>()
    // Load for the current interval; it is cancelled and replaced on each new interval.
    private var stepsStatisticsJob: Job? = null

    // Built on first use with the distance unit known at that moment, falling back to kilometers,
    // and reused afterwards. The distance card is included only if distance is supported at that
    // first access.
    private val emptyStepsStatisticsCards: List<GenericRecyclerItem> by lazy {
        val stepsCardsUiList = mutableListOf<BaseFitnessMetricDetailsCardUI<*>>()
        stepsCardsUiList.add(StepsCountCardUI(0, HealthTimePeriod.DAY.toStepsCardDescriptionId()))
        if (isDistanceSupportedValue) {
            stepsCardsUiList.add(toStepsDistanceCardUI(distanceMeasureUnit, 0))
        }
        stepsCardsUiList.map {
            it.toGenericRecyclerItem(layoutId = R.layout.health_statistics_details_item_layout)
        }
    }

    // Zero-valued cards for all four activity levels. They are also returned when the real times
    // sum to 0.
    private val emptyStepsActivityTimeCards: List<GenericRecyclerItem> = listOf(
        StepsActivityTimeCardUI(0, StepsStatistics.ActivityTimeType.NONE),
        StepsActivityTimeCardUI(0, StepsStatistics.ActivityTimeType.LOW),
        StepsActivityTimeCardUI(0, StepsStatistics.ActivityTimeType.MEDIUM),
        StepsActivityTimeCardUI(0, StepsStatistics.ActivityTimeType.HIGH)
    ).map { it.toGenericRecyclerItem(layoutId = R.layout.health_statistics_activity_time_item_layout) }

    init {
        toolbarManager = ToolbarManager.Builder()
            .withTitleResource(CommonR.string.healthsteps_screen_title)
            .build()
        dayMergeSettings = DataMergeSettingsHoursOfDay.DEFAULT

        healthTrackingEnabled = getSyncEnabledStateUseCase().value

        // A null goal counts as 0, so only a goal above zero marks goals as set. For example, 8000
        // gives true, while null or 0 gives false.
        val hasGoalsFlow = getLatestStepGoalUseCase().map { stepGoal -> (stepGoal.stepGoal ?: 0) > 0 }
        hasGoalsSetLD = hasGoalsFlow.asLiveData(viewModelScope.coroutineContext)

        // Emits nothing until stored statistics exist. After that, any live steps or distance
        // update re-merges them through combineLiveValues.
        stepsStatisticsLiveData = MediatorLiveData<StepsStatistics?>().apply {
            addSources(stepsStatisticsLD, liveStepsLD, liveDistanceLD) { stepsStatistics, stepsLiveValue, distanceLiveValue ->
                stepsStatistics?.let {
                    val statisticsLiveValue = combineLiveValues(stepsStatistics, stepsLiveValue, distanceLiveValue)
                    if (statisticsLiveValue != null) {
                        value = statisticsLiveValue
                    }
                }
            }
        }

        // Needs both merged statistics and a distance unit. The period is read when the callback
        // runs, so it is the currently selected period, which is not necessarily the one the
        // statistics were loaded for.
        _stepsStatisticsCardsLD.addSources(stepsStatisticsLiveData, distanceUnitLD) { stepsStatistics, distanceUnit ->
            distanceUnit ?: return@addSources
            stepsStatistics ?: return@addSources
            val selectedPeriod = this@StepsDetailsViewModel.selectedPeriod.get()

            toStepsStatisticsCards(stepsStatistics, selectedPeriod, distanceUnit)?.let { newValue ->
                _stepsStatisticsCardsLD.value = newValue
            }
        }

        // Null statistics are ignored, which keeps the last count, and a null step count becomes
        // 0.
        stepsStatisticsValueLD = MediatorLiveData<Int>().apply {
            addSource(stepsStatisticsLiveData) { statistics ->
                if (statistics != null) {
                    value = statistics.stepCount ?: 0
                }
            }
        }

        // Waits for both the period data and the live-steps flag before choosing a title.
        detailsSectionTitleStringIdLD = MediatorLiveData<Int>().apply {
            addSources(selectedDatePeriodDataLD, liveStepsSupportedLD) { selectedDatePeriodData, isLiveStepsSupported ->
                selectedDatePeriodData ?: return@addSources
                isLiveStepsSupported ?: return@addSources

                toStepsStatisticsTitleId(selectedDatePeriodData, isLiveStepsSupported)?.let { value = it }
            }
        }

        // Uses the stored statistics, not the merged ones, with live activity times swapped in by
        // combineLiveActivityLevelTime. Null statistics with no usable live map give an empty map,
        // and therefore the placeholder cards.
        _stepsActivityTimeCardsLD.addSources(
            stepsStatisticsLD,
            liveActivityLevelTimeLD
        ) { statistics, liveValue ->
            val activityLevelTimeValue = combineLiveActivityLevelTime(statistics, liveValue)
            _stepsActivityTimeCardsLD.value = toStepsActivityTimeCards(activityLevelTimeValue)
        }

        // True only when both the live-value flag and the should-update flag are true.
        // distinctUntilChanged drops repeated values.
        showUpdatePromptLD = MediatorLiveData<Boolean>().apply {
            addSources(showLiveValueLD, shouldUpdateForLiveMetricsLD) { showLiveValue, shouldUpdateForLiveMetrics ->
                value = showLiveValue.isTrue() && shouldUpdateForLiveMetrics.isTrue()
            }
        }.distinctUntilChanged()

        // Each time zipLatest calls back with a step value and a breakdown pair, a coroutine on
        // ioDispatcher calls postStepsBarChart with both values and with this mediator.
        barChartManagerLD = MediatorLiveData<StepsBarChartManager>().apply {
            zipLatest(
                stepsStatisticsValueLD,
                stepsBreakdownLD
            ) { stepsValue, breakdownPair ->
                viewModelScope.launch(ioDispatcher) {
                    postStepsBarChart(breakdownPair, stepsValue, this@apply)
                }
            }
        }

        // Runs synchronously during construction, so placeholder cards are set before any load
        // finishes.
        showEmptyCards()

        // Loads the periods for daily steps and makes the first one the selection. A failure falls
        // back to placeholder cards through onFailureReceivingStepStatistics.
        viewModelScope.launch(ioDispatcher) {
            when (val result = getHealthTimePeriodsUseCase(FitnessMetricCategory.DAILY_STEPS)) {
                is UseCaseResult.HasData -> onHealthTimePeriodsReceived(result.data)
                is UseCaseResult.Fail -> onFailureReceivingStepStatistics(result.failReason)
            }
        }
    }

    // Returns the stored statistics unless the selection is today's day view; in that case, step
    // count and distance come from the live data when present. For example, stored 4000 steps with
    // live 4210 gives 4210, and no live count keeps 4000. The elvis applies to the else branch's
    // null, so the result is never null.
    private fun combineLiveValues(
        statisticsValue: StepsStatistics,
        stepsLiveValue: LiveStepsData?,
        distanceLiveValue: LiveDistanceData?
    ): StepsStatistics? {
        return if (showLiveData.not()) statisticsValue else null
            ?: statisticsValue.copy(
                stepCount = stepsLiveValue?.stepCountOrNull ?: statisticsValue.stepCount,
                distance = distanceLiveValue?.distanceOrNull ?: statisticsValue.distance
            )
    }

    // Prefers the live map only for today's day view and only when the map has entries. Otherwise
    // it falls back to the stored map, and to an empty map when neither exists. For example, an
    // empty live map today still shows the stored times.
    private fun combineLiveActivityLevelTime(
        statistics: StepsStatistics?,
        liveValue: Map<StepsStatistics.ActivityTimeType, Int>?
    ): Map<StepsStatistics.ActivityTimeType, Int> {
        val liveValueResult = if (showLiveData && liveValue.isNullOrEmpty().not()) {
            liveValue!!.mapValues { it.value }
        } else {
            statistics?.activityTimeMap?.mapValues { it.value }
        }

        return liveValueResult.orEmpty()
    }

    // True only for a DAY selection that starts on the current day, and false before any interval
    // is selected.
    private val showLiveData: Boolean
        get() {
            val selectedDatePeriodData = selectedDatePeriodData.get() ?: return false
            return selectedDatePeriodData.period == HealthTimePeriod.DAY && selectedDatePeriodData.startDate.isCurrentDay
        }

    // Ignores null and a re-selection of the current period. It does not reload data; it only
    // changes the period that the next dateIntervalSelected uses.
    fun timePeriodSelected(period: HealthTimePeriod?) {
        if (period == null) return

        val curSelectedPeriod = if (period != selectedPeriod.get()) period else null
        if (curSelectedPeriod != null) {
            selectedPeriod.set(curSelectedPeriod)
            _timePeriodLD.postValue(curSelectedPeriod)
        }
    }

    // Ignored until a period has been selected. It builds period data from the current period and
    // the given dates, swaps it in atomically, and does nothing more when it equals the previous
    // value.
    fun dateIntervalSelected(startDate: Date, endDate: Date) {
        val selectedPeriod = selectedPeriod.get() ?: return
        val selectedDatePeriodData = HealthChartDatePeriodData(selectedPeriod, startDate, endDate)
        val isDateSelectionChanged = selectedDatePeriodData != this@StepsDetailsViewModel.selectedDatePeriodData.getAndSet(selectedDatePeriodData)
        if (isDateSelectionChanged) {
            // Evaluated after the swap above, so the flag describes the new interval.
            showLiveValueLD.postValue(showLiveData)
            clearChartDataLE.postValue(Unit)
            // Cancelling this coroutine stops the pending sync, and the loads that getStepsData
            // launches, which are children of this job.
            stepsStatisticsJob?.cancel()
            // The cloud sync for the three metrics finishes before getStepsData starts in the same
            // coroutine.
            stepsStatisticsJob = viewModelScope.launch(ioDispatcher) {
                syncNotSyncedHealthDataFromCloudUseCase(
                    fitnessMetricsForSync,
                    selectedDatePeriodData.startDate,
                    selectedDatePeriodData.endDate
                )
                getStepsData(selectedDatePeriodData)
            }
        }
    }

    // Only reloads the distance unit, which then rebuilds the statistics cards through
    // distanceUnitLD.
    fun refreshAppSetting() {
        refreshDistanceUnit()
    }

    fun onRefresh() {
        viewModelScope.launch(ioDispatcher) {
            refresh()
        }
    }

    // Refreshes only when needSyncHealthDataUseCase returns true; otherwise nothing changes.
    fun refreshIfNeeded() {
        viewModelScope.launch(ioDispatcher) {
            if (needSyncHealthDataUseCase()) {
                refresh()
            }
        }
    }

    // Subscribes the three live metrics from the start of today, one after another in
    // viewModelScope, each with its own update interval.
    fun startObserveLiveValues() {
        viewModelScope.launch {
            subscriptionManager.subscribe(
                FitnessMetricKind.DISTANCE,
                startDay,
                LIVE_DISTANCE_UPDATING_INTERVAL_SECONDS
            )
            subscriptionManager.subscribe(
                FitnessMetricKind.STEPS,
                startDay,
                LIVE_STEPS_UPDATING_INTERVAL_SECONDS
            )
            subscriptionManager.subscribe(
                FitnessMetricKind.ACTIVITY_LEVEL_TIME,
                startDay,
                LIVE_ACTIVITY_LEVEL_TIME_UPDATING_INTERVAL_SECONDS
            )
        }
    }

    // Each unsubscribe runs in its own applicationScope coroutine, so it is not cancelled along
    // with viewModelScope when the ViewModel is cleared.
    fun stopObserveLiveValues() {
        applicationScope.launch { subscriptionManager.unsubscribe(FitnessMetricKind.STEPS) }
        applicationScope.launch { subscriptionManager.unsubscribe(FitnessMetricKind.DISTANCE) }
        applicationScope.launch { subscriptionManager.unsubscribe(FitnessMetricKind.ACTIVITY_LEVEL_TIME) }
    }

    // Clears the breakdown provider's data and then syncs. Only on Success does it force live
    // values from the start of today and reload the current interval. Any other result leaves the
    // screen as it is, and nothing reloads when no interval is selected.
    private suspend fun refresh() {
        breakdownDataProvider.clearData()
        when (syncHealthDataUseCase()) {
            is UseCaseResult.Success -> {
                forceUpdateLiveValuesUseCase(startDay, forceUpdateMetrics)

                selectedDatePeriodData.get()?.let {
                    getStepsData(it)
                }
            }
            else -> {}
        }
    }

    // Computed on each access, so it always starts from the current moment.
    private val startDay
        get() = Date().getStartOfDay()
    // Metrics passed to forceUpdateLiveValuesUseCase after a successful refresh: distance, steps
    // and wearing time.
    private val forceUpdateMetrics by lazy {
        listOf(FitnessMetricKind.DISTANCE, FitnessMetricKind.STEPS, FitnessMetricKind.WEARING_TIME)
    }

    // Also starts a distance-unit reload, which runs in viewModelScope outside this coroutineScope
    // and is not awaited. Statistics use the month-adjusted period data, while the breakdown uses
    // the period data as given. Both loads run in parallel, the function returns once both finish,
    // and cancelling the caller cancels both.
    internal suspend fun getStepsData(periodData: HealthChartDatePeriodData) {
        refreshDistanceUnit()
        val adjustedPeriodData = periodData.adjustForMonthIfNeeded(firstDayOfWeek)
        coroutineScope {
            launch(ioDispatcher) {
                val result = stepsDetailsAggregateUseCase.getStepsStatisticsUseCase(getToGetStepsStatisticsUseCaseParams(adjustedPeriodData))
                onStepStatisticsReceived(result, adjustedPeriodData)
            }

            launch(ioDispatcher) {
                // A failed breakdown resets the cards to placeholders, while null statistics leave
                // the earlier values in place.
                when (val result = breakdownDataProvider.getChartData(periodData)) {
                    is UseCaseResult.HasData -> onStepsBreakdownReceived(result.data, periodData)
                    is UseCaseResult.Fail -> onFailureReceivingStepBreakdown(result.failReason)
                }
            }
        }
    }

    // Uses the health-specific distance system when it is set and the system-wide one otherwise,
    // then maps IMPERIAL to miles and METRIC to kilometers.
    private fun refreshDistanceUnit() {
        viewModelScope.launch(ioDispatcher) {
            val distanceMeasurementSystem = getHealthMeasurementSystemUseCase()
                .distanceMeasurementSystem
                ?: getSystemMeasurementSystemUseCase()

            distanceUnitLD.postValue(distanceMeasurementSystem.toDistanceUnit())
        }
    }

    // The selection is made before the list is published. timePeriodSelected uses postValue, which
    // works off the main thread, while the list is set with setValue on the main dispatcher.
    private suspend fun onHealthTimePeriodsReceived(periods: List<HealthTimePeriod>) {
        timePeriodSelected(periods.firstOrNull())
        withContext(mainDispatcher) {
            _stepsTimePeriodsLD.value = periods
        }
    }

    // Null statistics are dropped. Otherwise it posts the raw statistics, the period data for the
    // title, the scale items and the legend; the legend's goal flag is the current hasGoalsSetLD
    // value, or false when that has no value yet.
    private fun onStepStatisticsReceived(stepsStatistics: StepsStatistics?, periodData: HealthChartDatePeriodData) {
        if (stepsStatistics == null) return

        stepsStatisticsLD.postValue(stepsStatistics)
        selectedDatePeriodDataLD.postValue(periodData)
        _stepsMeasurementItemsLD.postValue(toStepsMeasurementItems(stepsStatistics))
        _chartLegendLD.postValue(stepsChartLegendDataManager.getLegendDataItems(periodData.period, hasGoalsSetLD.value ?: false))
    }

    private fun onStepsBreakdownReceived(breakdown: StepsDataBreakdown, healthChartDatePeriodData: HealthChartDatePeriodData) {
        stepsBreakdownLD.postValue(Pair(healthChartDatePeriodData, breakdown))
    }

    // Returns one goal per day from startDate up to but not including endDate. Each goal is looked
    // up at the start of the following day and re-dated to its own day. For example, a range from
    // Monday to Wednesday gives Monday and Tuesday, queried at the start of Tuesday and of
    // Wednesday.
    internal suspend fun getGraphGoals(healthChartDatePeriodData: HealthChartDatePeriodData): List<StepGoal> {
        return generateSequence(healthChartDatePeriodData.startDate) { it.plusDays(1) }
            .takeWhile { it < healthChartDatePeriodData.endDate }
            .toList()
            .map {
                val goal = getLatestStepGoalForDateUseCase(it.plusDays(1).getStartOfDay()).first()
                goal.copy(date = it)
            }
    }

    // Runs showEmptyCards on the main dispatcher because it uses setValue, which LiveData only
    // allows on the main thread.
    private suspend fun onFailureReceivingStepStatistics(hiFailReason: HiFailReason) {
        withContext(mainDispatcher) {
            showEmptyCards()
        }
    }

    // Same main-dispatcher switch as above, for a failed breakdown.
    private suspend fun onFailureReceivingStepBreakdown(hiFailReason: HiFailReason) {
        withContext(mainDispatcher) {
            showEmptyCards()
        }
    }

    // Assigns only when the current value differs, so observers are not notified again with the
    // same placeholders.
    private fun showEmptyCards() {
        if (_stepsStatisticsCardsLD.value != emptyStepsStatisticsCards) {
            _stepsStatisticsCardsLD.value = emptyStepsStatisticsCards
        }
        if (_stepsActivityTimeCardsLD.value != emptyStepsActivityTimeCards) {
            _stepsActivityTimeCardsLD.value = emptyStepsActivityTimeCards
        }
    }

    // Builds a step count card, with a null count shown as 0 and a total description for DAY or an
    // average one otherwise. A distance card is added only when distance is supported, with a null
    // distance treated as 0 meters.
    private fun toStepsStatisticsCards(
        stepsStatistics: StepsStatistics,
        selectedPeriod: HealthTimePeriod,
        distanceUnit: MeasureUnit
    ): List<GenericRecyclerItem> {
        val stepsStatisticCardList = mutableListOf<BaseFitnessMetricDetailsCardUI<*>>()
        stepsStatisticCardList.add(
            StepsCountCardUI(
                value = stepsStatistics.stepCount ?: 0,
                descriptionId = selectedPeriod.toStepsCardDescriptionId()
            )
        )

        if (isDistanceSupportedValue) {
            stepsStatisticCardList.add(toStepsDistanceCardUI(distanceUnit, stepsStatistics.distance ?: EMPTY_INT))
        }
        return stepsStatisticCardList.map {
            it.toGenericRecyclerItem(layoutId = R.layout.health_statistics_details_item_layout)
        }
    }

    // Returns four items in the fixed order NONE, LOW, MEDIUM, HIGH when activity time exists, and
    // an empty list otherwise.
    private fun toStepsMeasurementItems(stepsStatistics: StepsStatistics): List<MeasurementScaleView.Item> {
        return if (stepsStatistics.isActivityTimeExisted) {
            listOf(
                stepsStatistics.toStepsMeasurementItem(StepsStatistics.ActivityTimeType.NONE),
                stepsStatistics.toStepsMeasurementItem(StepsStatistics.ActivityTimeType.LOW),
                stepsStatistics.toStepsMeasurementItem(StepsStatistics.ActivityTimeType.MEDIUM),
                stepsStatistics.toStepsMeasurementItem(StepsStatistics.ActivityTimeType.HIGH)
            )
        } else {
            emptyList()
        }
    }

    // Builds real cards only when the times add up to more than 0. For example, {LOW=0, HIGH=0}
    // gives the placeholders. Missing levels show 0 through getOrDefault.
    private fun toStepsActivityTimeCards(activityTimeMap: Map<StepsStatistics.ActivityTimeType, Int>): List<GenericRecyclerItem> {
        return if (activityTimeMap.values.sum() > 0) {
            listOf(
                activityTimeMap.toStepsActivityTimeCard(StepsStatistics.ActivityTimeType.NONE),
                activityTimeMap.toStepsActivityTimeCard(StepsStatistics.ActivityTimeType.LOW),
                activityTimeMap.toStepsActivityTimeCard(StepsStatistics.ActivityTimeType.MEDIUM),
                activityTimeMap.toStepsActivityTimeCard(StepsStatistics.ActivityTimeType.HIGH)
            ).map {
                it.toGenericRecyclerItem(layoutId = R.layout.health_statistics_activity_time_item_layout)
            }
        } else {
            emptyStepsActivityTimeCards
        }
    }

    // Missing levels show 0, and each level has a fixed chart color attribute.
    private fun StepsStatistics.toStepsMeasurementItem(type: StepsStatistics.ActivityTimeType): MeasurementScaleView.Item {
        return MeasurementScaleView.Item(
            value = activityTimeMap[type] ?: 0,
            color = when (type) {
                StepsStatistics.ActivityTimeType.NONE -> UiR.attr.colorChart01
                StepsStatistics.ActivityTimeType.LOW -> UiR.attr.colorChart02
                StepsStatistics.ActivityTimeType.MEDIUM -> UiR.attr.colorChart03
                StepsStatistics.ActivityTimeType.HIGH -> UiR.attr.colorChart04
            }
        )
    }

    private fun Map<StepsStatistics.ActivityTimeType, Int>.toStepsActivityTimeCard(type: StepsStatistics.ActivityTimeType): StepsActivityTimeCardUI {
        return StepsActivityTimeCardUI(
            value = getOrDefault(type, 0),
            type = type
        )
    }

    // Distance arrives in meters and is converted for the chosen unit before it is shown.
    private fun toStepsDistanceCardUI(unit: MeasureUnit, distance: Int): StepsDistanceCardUI {
        val resultDistance: Double = distance.convertMetersToUnit(unit)
        return StepsDistanceCardUI(
            value = resultDistance,
            unit = unit
        )
    }

    // Only kilometers and miles are handled; any other unit throws IllegalArgumentException.
    // toDistanceUnit and distanceMeasureUnit produce only these two.
    private fun Int.convertMetersToUnit(unit: MeasureUnit): Double = when (unit) {
        MeasureUnit.KILOMETER -> DistanceConverter.convertMetersToKilometers(this)
        MeasureUnit.MILE -> DistanceConverter.convertMetersToMiles(this)
        else -> throw IllegalArgumentException("Empty steps distance formatting supports only kilometer and mile units, current unit $unit")
    }

    // Failures pass through unchanged. Data is narrowed to intervals whose start falls in the
    // period's date range, end exclusive, and rewrapped as Success with the period's own start and
    // end dates.
    private fun UseCaseResult<StepsDataBreakdown, HiFailReason>.filterByHealthPeriodData(periodData: HealthChartDatePeriodData): UseCaseResult<StepsDataBreakdown, HiFailReason> {
        return when (this) {
            is UseCaseResult.Fail -> this
            is UseCaseResult.HasData -> {
                val filteredData: List<StepsDataInterval> = data.items.filter { it.startDate.isInRangeEndExclusive(periodData.rangeOfDates) }
                UseCaseResult.Success(
                    StepsDataBreakdown(
                        items = filteredData,
                        startDate = periodData.startDate,
                        endDate = periodData.endDate
                    )
                )
            }
        }
    }

    // A day shows a total, and every longer period shows an average.
    private fun HealthTimePeriod.toStepsCardDescriptionId() = when (this) {
        HealthTimePeriod.DAY -> CommonR.string.healthdetails_stepscard_description_total
        HealthTimePeriod.WEEK,
        HealthTimePeriod.MONTH,
        HealthTimePeriod.YEAR -> CommonR.string.healthdetails_stepscard_description_average
    }

    // The current-day title is used only when the day is today and live steps are supported. A
    // past day, or no live support, gives the total title.
    private fun toStepsStatisticsTitleId(
        periodData: HealthChartDatePeriodData,
        isLiveStepsSupported: Boolean
    ): Int {
        return when (periodData.period) {
            HealthTimePeriod.DAY -> if (periodData.startDate.isCurrentDay && isLiveStepsSupported) {
                CommonR.string.healthsteps_quantity_title_current
            } else {
                CommonR.string.healthsteps_quantity_title_total
            }
            HealthTimePeriod.WEEK -> CommonR.string.healthdetails_quantity_title_weeklyaverage
            HealthTimePeriod.MONTH -> CommonR.string.healthdetails_quantity_title_monthlyaverage
            HealthTimePeriod.YEAR -> CommonR.string.healthdetails_quantity_title_yearlyaverage
        }
    }

    // Year selections go through convertToFullYear before the params are built; other periods are
    // passed as they are.
    private fun getToGetStepsStatisticsUseCaseParams(periodData: HealthChartDatePeriodData): GetStepsStatisticsUseCase.Params {
        return if (periodData.period == HealthTimePeriod.YEAR) {
            periodData.convertToFullYear()
        } else {
            periodData
        }.let {
            GetStepsStatisticsUseCase.Params(it.period, it.startDate, it.endDate)
        }
    }

    private fun getToGetStepsBreakdownUseCaseParams(periodData: HealthChartDatePeriodData): GetStepsBreakdownUseCase.Params {
        return GetStepsBreakdownUseCase.Params(periodData.period, periodData.startDate, periodData.endDate)
    }

    private fun MeasurementSystem.toDistanceUnit(): MeasureUnit = when (this) {
        MeasurementSystem.IMPERIAL -> MeasureUnit.MILE
        MeasurementSystem.METRIC -> MeasureUnit.KILOMETER
    }

    // Falls back to kilometers while distanceUnitLD has no value.
    private val distanceMeasureUnit get() = distanceUnitLD.value ?: MeasureUnit.KILOMETER

    // Taken from the default-locale Calendar on each access and passed to adjustForMonthIfNeeded.
    val firstDayOfWeek
        get() = Calendar.getInstance().firstDayOfWeek

    // Metrics synced from the cloud before each interval load: steps, distance and activity level
    // time.
    internal val fitnessMetricsForSync: List<FitnessMetricKind> = listOf(
        FitnessMetricKind.STEPS,
        FitnessMetricKind.DISTANCE,
        FitnessMetricKind.ACTIVITY_LEVEL_TIME
    )

    companion object {
        // Used as the distance in meters when the statistics have none.
        private const val EMPTY_INT = 0
    }

    // Runs after every property initializer and the first init block above it, so the three
    // lambdas see all fields set. The provider fetches through the aggregate use case, filters
    // each result to the requested period, and builds params from period data.
    init {
        breakdownDataProvider = BreakdownDataProvider(
            { stepsDetailsAggregateUseCase.getStepsBreakdownUseCase(it) },
            { result, periodData -> result.filterByHealthPeriodData(periodData) },
            { getToGetStepsBreakdownUseCaseParams(it) }
        )
    }
}
