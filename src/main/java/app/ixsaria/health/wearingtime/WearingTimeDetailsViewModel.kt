/*
 * Drives the wearing-time details screen by turning use-case results and live metric streams into
 * LiveData for the chart, legend, cards and measurement scale. On creation it loads the available
 * time periods and selects the first one; the view must then report a date interval, which
 * launches three parallel requests (statistics, per-type totals, chart breakdown) whose results
 * are posted into LiveData. Mediator LiveData combine these stored results with live values, but
 * only while the selected interval is the current day. State shared across threads lives in two
 * atomic references (selected period and selected interval) plus the job of the running interval
 * load, and live metric subscriptions are started and stopped by explicit calls from the view.
 */
package app.ixsaria.health.wearingtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.mergeWith
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LIVE_AMBIENT_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_STREAMING_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_WEARING_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.wearingtime.WearingTimeData
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalForDateUseCase
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalUseCase
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase
import app.ixsaria.domain.usecases.health.wearingtime.GetLiveWearingTimeTypeUseCase
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeBreakdownUseCase
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeStatisticsUseCase
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeTypeUseCase
import app.ixsaria.domain.usecases.health.wearingtime.ObserveLiveWearingTimeUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import app.ixsaria.health.BreakdownDataProvider
import app.ixsaria.health.R
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.adjustForMonthIfNeeded
import app.ixsaria.health.models.toGenericRecyclerItem
import app.ixsaria.health.models.wearingtime.WearingTimeCardUI
import app.ixsaria.health.models.wearingtime.WearingTimeTypeCardUI
import app.ixsaria.health.view.scale.MeasurementScaleView
import app.ixsaria.ui.common.extensions.addSources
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.ui.R as UiR

/**
 * All blocking work runs on ioDispatcher; mainDispatcher is only used where a LiveData value must
 * be set synchronously, and applicationScope is used for work that must finish after this
 * ViewModel is cleared.
 */
internal class WearingTimeDetailsViewModel @Inject constructor(
    getHealthMetricsSyncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
    getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
    private val syncHealthDataUseCase: SyncAndUploadHealthDataUseCase,
    private val needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
    private val forceUpdateLiveValuesUseCase: ForceUpdateLiveValuesUseCase,
    private val getWearingTimeStatisticsUseCase: GetWearingTimeStatisticsUseCase,
    private val getWearingTimeBreakdownUseCase: GetWearingTimeBreakdownUseCase,
    internal val syncNotSyncedHealthDataFromCloudUseCase: SyncNotSyncedHealthDataFromCloudUseCase,
    private val getWearingTimeTypeUseCase: GetWearingTimeTypeUseCase,
    private val getLatestWearingTimeGoalForDateUseCase: GetLatestWearingTimeGoalForDateUseCase,
    getLatestWearingTimeGoalUseCase: GetLatestWearingTimeGoalUseCase,
    observeLiveWearingTimeUseCase: ObserveLiveWearingTimeUseCase,
    getLiveWearingTimeTypeUseCase: GetLiveWearingTimeTypeUseCase,
    private val getHealthTimePeriodsUseCase: GetHealthTimePeriodsUseCase,
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase,
    private val subscriptionManager: HealthSubscriptionManager,
    private val applicationScope: CoroutineScope,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    )  : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has active observers, so live values
     * arrive only once something observes a mediator built on it.
     */
    private val liveWearingTimeLD =
        observeLiveWearingTimeUseCase.invoke().asLiveData(viewModelScope.coroutineContext)

    private val liveWearingTimeTypeLD =
        getLiveWearingTimeTypeUseCase.invoke().asLiveData(viewModelScope.coroutineContext)

    /**
     * True only when the selected interval is a DAY starting today; with no interval selected yet
     * the safe call yields null, and null == true gives false.
     */
    private val showLiveData
        get() = (selectedDatePeriodData.get()?.let { periodData ->
            periodData.period == HealthTimePeriod.DAY && periodData.startDate.isCurrentDay
        }) == true

    /**
     * Recomputed on every read, so subscriptions and forced updates always use the start of the
     * current day, even after midnight.
     */
    private val startDay: Date
        get() = Date().getStartOfDay()

    val toolbarManager = ToolbarManager.Builder()
        .withTitleResource(CommonR.string.healthwearingtime_screen_title)
        .build()

    /**
     * Read once at construction through value, so later changes of the sync setting are not
     * reflected here.
     */
    val healthTrackingEnabled = getSyncEnabledStateUseCase.invoke().value

    /**
     * Emits true once any latest goal exists; because asLiveData only collects while observed, its
     * value can still be null when read elsewhere.
     */
    val hasGoalsSetLD = getLatestWearingTimeGoalUseCase
        .invoke()
        .map { it != null }
        .asLiveData(viewModelScope.coroutineContext)

    private val wearingTimeStatisticsLD = MutableLiveData<Map<HiShortDeviceInfo, WearingTimeStatistics>>()

    /**
     * Recomputed whenever stored statistics or live values change; each callback gets the latest
     * value of both sources, either of which may be null. On the current day, live values are
     * merged in, or used alone when no stored statistics arrived yet; otherwise live values are
     * ignored. When the result is null nothing is posted, so the previous data stays visible.
     */
    private val wearingTimeDataLD =
        MediatorLiveData<WearingTimeData>().also { liveData ->
            liveData.addSources(wearingTimeStatisticsLD, liveWearingTimeLD) { statistics, live ->
                val statisticsWithLive =
                    if (showLiveData) statistics?.mergeWithLive(live) ?: live else statistics
                statisticsWithLive?.let {
                    liveData.value = WearingTimeData(it)
                }
            }
        }

    // LiveData for activity cards
    private val _wearingTimeActivityCardsLD =
        MediatorLiveData<List<GenericRecyclerItem>>().also {
            // Rebuilt from scratch on every change of the combined data: one card per side that
            // has statistics.
            it.addSource(wearingTimeDataLD) { wearingTimeData ->
                it.value = wearingTimeData.toGenericRecyclerItem()
            }
        }
    val wearingTimeActivityCardsLD: LiveData<List<GenericRecyclerItem>>
        get() = _wearingTimeActivityCardsLD

    private val _detailsSectionTitleStringIdLD = MutableLiveData<Int>()
    val detailsSectionTitleStringIdLD: LiveData<Int>
        get() = _detailsSectionTitleStringIdLD

    internal val _wearingTimePeriodsLD = MutableLiveData<List<HealthTimePeriod>>()
    val wearingTimePeriodsLD: LiveData<List<HealthTimePeriod>>
        get() = _wearingTimePeriodsLD

    private val _chartLegendLD = MutableLiveData<List<LegendItemData>>()
    val chartLegendLD: LiveData<List<LegendItemData>>
        get() = _chartLegendLD

    private val _timePeriodLD = MutableLiveData<HealthTimePeriod>()
    val timePeriodLD: LiveData<HealthTimePeriod>
        get() = _timePeriodLD

    private val _wearingTimeMeasurementItemsLD = MutableLiveData<List<MeasurementScaleView.Item>>()
    /**
     * Prefers live per-type totals when the current day is shown and the live map is non-empty;
     * otherwise it shows the items posted by the last interval load, or an empty list if none
     * arrived yet.
     */
    val wearingTimeMeasurementItemsLD: LiveData<List<MeasurementScaleView.Item>> =
        MediatorLiveData<List<MeasurementScaleView.Item>>().also {
            it.addSources(
                _wearingTimeMeasurementItemsLD,
                liveWearingTimeTypeLD,
            ) { statisticsItemsList, liveWearingTimeType ->
                it.value = combineWithLiveWearingTimeType(
                    statisticsItemsList,
                    liveWearingTimeType,
                ) { wearingTimeMeasurementItems(this) }
            }
        }

    private val _wearingTimeStatisticsCardsLD = MutableLiveData<List<GenericRecyclerItem>>()
    /**
     * Same live-versus-stored choice as the measurement items, producing the per-type cards
     * instead.
     */
    val wearingTimeStatisticsCardsLD: LiveData<List<GenericRecyclerItem>> =
        MediatorLiveData<List<GenericRecyclerItem>>().also {
            it.addSources(
                _wearingTimeStatisticsCardsLD,
                liveWearingTimeTypeLD,
            ) { statisticsItemsList, liveWearingTimeType ->
                it.value = combineWithLiveWearingTimeType(
                    statisticsItemsList,
                    liveWearingTimeType,
                ) { detailsCards(this) }
            }
        }

    /**
     * Posted before each new interval load so the view can drop the chart of the previous
     * interval.
     */
    val clearChartDataLE = LiveEvent<Unit>()
    val setupGoalLE = ClickLiveEvent()

    private val _wearingTimeChartUnitLD = MutableLiveData<Int>()
    val wearingTimeChartUnitLD: LiveData<Int>
        get() = _wearingTimeChartUnitLD

    /**
     * Falls back to 0 when the combined data has no general wearing time.
     */
    val wearingTimeStatisticsValueLD: LiveData<Int> =
        MediatorLiveData<Int>().also {
            it.addSource(wearingTimeDataLD) { wearingTimeData ->
                it.value = wearingTimeData.generalWearingTime ?: 0
            }
        }

    private val wearingTimeDataBreakdownLD =
        MutableLiveData<Pair<HealthChartDatePeriodData, Map<HiSide, WearingTimeDataBreakdown>>>()

    /**
     * zipLatest pairs the total value with the breakdown; each pair launches its own IO coroutine,
     * and updateWearingTimeBarChart is handed this mediator itself as the target.
     */
    val barChartManagerLD: LiveData<WearingTimeBarChartManager> =
        MediatorLiveData<WearingTimeBarChartManager>().also { liveData ->
            liveData.zipLatest(
                wearingTimeStatisticsValueLD,
                wearingTimeDataBreakdownLD,
            ) { wearingTime, breakdownData ->
                viewModelScope.launch(ioDispatcher) {
                    updateWearingTimeBarChart(breakdownData, wearingTime, liveData)
                }
            }
        }

    val syncTimeLD = getHealthMetricsSyncTimeUseCase.invoke()
        .asLiveData(viewModelScope.coroutineContext)

    private val _refreshStateLD =
        MediatorLiveData<Boolean>().also {
            // True only while the sync state is Synchronizing; every other state ends the refresh
            // indicator.
            it.addSource(syncTimeLD) { syncTimeState ->
                it.value = syncTimeState == SyncTimeState.Synchronizing
            }
        }

    val refreshStateLD: LiveData<Boolean>
        get() = _refreshStateLD

    /**
     * Atomic because these are written from IO coroutines and read from the main thread and from
     * mediator callbacks.
     */
    private val selectedPeriod = AtomicReference<HealthTimePeriod?>()
    private val selectedDatePeriodData = AtomicReference<HealthChartDatePeriodData?>()

    /**
     * Holds the load of the most recent interval so a newer interval can cancel it.
     */
    private var wearingTimeStatisticsJob: Job? = null

    /**
     * Taken from the default-locale calendar on every read and used to adjust month periods.
     */
    val firstDayOfWeek
        get() = Calendar.getInstance().firstDayOfWeek

    internal val dayMergeSettings = DataMergeSettingsHoursOfDay.WEARING_TIME

    /**
     * The provider receives a fetch function, a filter applied to each result with the requested
     * period data, and a mapper from period data to request parameters; its cached data is cleared
     * before each refresh.
     */
    internal val breakdownDataProvider = BreakdownDataProvider(
        { params -> getWearingTimeBreakdownUseCase.invoke(params) },
        { result, periodData -> result.filterByHealthPeriodData(periodData) },
        ::getToGetWearingTimeBreakdownUseCaseParams,
    )

    /**
     * The same three metrics that startObservingLiveValues subscribes to are forced to update
     * after a successful sync.
     */
    internal val fitnessMetricsForSync = listOf(
        FitnessMetricKind.WEARING_TIME,
        FitnessMetricKind.AMBIENT_TIME,
        FitnessMetricKind.STREAMING_TIME,
    )

    /**
     * A failure here leaves no period selected and publishes empty statistics, so
     * dateIntervalSelected returns without loading anything.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            // On success the first period is selected and the full list published; an empty or
            // null list selects nothing.
            when (val result = getHealthTimePeriodsUseCase.invoke(FitnessMetricCategory.WEARING_TIME)) {
                is UseCaseResult.Fail -> onFailureReceivingWearingTimeStatistics(result.failReason)
                is UseCaseResult.HasData -> onHealthTimePeriodsReceived(result.data)
            }
        }
    }

    /**
     * Needs a period to be selected first; without one the call is ignored.
     */
    fun dateIntervalSelected(
        startDate: Date,
        endDate: Date,
    ) {
        // Example: period WEEK with the same start and end as the stored interval compares equal,
        // so no reload happens; getAndSet still stores the new object either way.
        selectedPeriod.get()?.let { period ->
            val datePeriodData = HealthChartDatePeriodData(period, startDate, endDate)
            if (datePeriodData == selectedDatePeriodData.getAndSet(datePeriodData)) {
                return
            }
            // Posted before the new load starts so stale chart data is cleared even if the new
            // load fails.
            clearChartDataLE.postValue(Unit)
            // Cancelling stops this launcher coroutine together with the three requests started
            // inside getWearingTimeStatistics, which are children of this job.
            wearingTimeStatisticsJob?.cancel()
            wearingTimeStatisticsJob =
                viewModelScope.launch(ioDispatcher) {
                    getWearingTimeStatistics(datePeriodData)
                }
        }
    }

    /**
     * Clears cached breakdown data right away on the caller thread, before the IO coroutine
     * starts.
     */
    fun onRefresh() {
        breakdownDataProvider.clearData()
        viewModelScope.launch(ioDispatcher) {
            refresh()
        }
    }

    /**
     * Syncs only when the use case reports that health data needs syncing; otherwise nothing is
     * reloaded.
     */
    fun refreshIfNeeded() {
        viewModelScope.launch(ioDispatcher) {
            if (needSyncHealthDataUseCase()) {
                refresh()
            }
        }
    }

    /**
     * Order matters: the cache is cleared first so the reload fetches fresh breakdowns, the sync
     * must succeed before anything else runs, and live values for today are forced before the
     * current interval is reloaded.
     */
    private suspend fun refresh() {
        breakdownDataProvider.clearData()
        // Any result other than Success stops here, so the screen keeps its current data.
        if (syncHealthDataUseCase.invoke() !is UseCaseResult.Success) {
            return
        }
        forceUpdateLiveValuesUseCase.invoke(
            startDay,
            fitnessMetricsForSync,
        )
        // Reloads only when an interval has been selected.
        selectedDatePeriodData.get()?.let { getWearingTimeStatistics(it) }
    }

    /**
     * A null period or the one already selected is ignored, so null is never stored and an already
     * selected period is not re-posted; after a change the view is expected to report a new date
     * interval.
     */
    fun timePeriodSelected(period: HealthTimePeriod?) {
        period.takeIf { it != selectedPeriod.get() }?.let {
            // Day charts use minutes and all other periods use hours.
            _wearingTimeChartUnitLD.postValue(
                when (period) {
                    HealthTimePeriod.DAY -> CommonR.string.healthgraph_unit_min
                    else -> CommonR.string.healthgraph_unit_hour
                },
            )
            selectedPeriod.set(it)
            _timePeriodLD.postValue(it)
        }
    }

    /**
     * Each metric is subscribed from the start of today with its own update interval; the calls
     * run one after another in the ViewModel scope.
     */
    fun startObservingLiveValues() {
        viewModelScope.launch(ioDispatcher) {
            subscriptionManager.subscribe(
                FitnessMetricKind.WEARING_TIME,
                startDay,
                LIVE_WEARING_TIME_UPDATING_INTERVAL_SECONDS,
            )
            subscriptionManager.subscribe(
                FitnessMetricKind.AMBIENT_TIME,
                startDay,
                LIVE_AMBIENT_TIME_UPDATING_INTERVAL_SECONDS,
            )
            subscriptionManager.subscribe(
                FitnessMetricKind.STREAMING_TIME,
                startDay,
                LIVE_STREAMING_TIME_UPDATING_INTERVAL_SECONDS,
            )
        }
    }

    /**
     * Runs in applicationScope so the unsubscribes still complete when this is called while the
     * ViewModel scope is being cancelled.
     */
    fun stopObservingLiveValues() {
        applicationScope.launch(ioDispatcher) {
            subscriptionManager.unsubscribe(FitnessMetricKind.WEARING_TIME)
            subscriptionManager.unsubscribe(FitnessMetricKind.AMBIENT_TIME)
            subscriptionManager.unsubscribe(FitnessMetricKind.STREAMING_TIME)
        }
    }

    /**
     * coroutineScope returns only after all three requests finish, and a thrown exception in one
     * cancels the others. Statistics and types use the month-adjusted period, while the breakdown
     * uses the interval exactly as selected.
     */
    internal suspend fun getWearingTimeStatistics(initialPeriodData: HealthChartDatePeriodData) {
        val periodData = initialPeriodData.adjustForMonthIfNeeded(firstDayOfWeek)

        coroutineScope {
            launch(ioDispatcher) {
                when (val result = getWearingTimeStatisticsUseCase.invoke(periodData)) {
                    is UseCaseResult.Fail -> onFailureReceivingWearingTimeStatistics(result.failReason)
                    is UseCaseResult.HasData -> onWearingTimeStatisticsReceived(result.data, periodData)
                }
            }

            launch(ioDispatcher) {
                onWearingTimeTypesReceived(getWearingTimeTypeUseCase.invoke(periodData))
            }

            launch(ioDispatcher) {
                // The breakdown result is posted together with the unadjusted interval, so the
                // chart stays aligned with what the user picked.
                when (val result = breakdownDataProvider.getChartData(initialPeriodData)) {
                    is UseCaseResult.Fail -> onFailureReceivingWearingTimeBreakdown(result.failReason)
                    is UseCaseResult.HasData -> onWearingTimeBreakdownReceived(result.data, initialPeriodData)
                }
            }
        }
    }

    /**
     * The period is selected before the list is published; the list is set with value on the main
     * dispatcher instead of postValue.
     */
    private suspend fun onHealthTimePeriodsReceived(healthTimePeriods: List<HealthTimePeriod>?) {
        timePeriodSelected(healthTimePeriods?.firstOrNull())

        withContext(mainDispatcher) {
            _wearingTimePeriodsLD.value = healthTimePeriods
        }
    }

    /**
     * For a DAY, every paired device gets an entry, even with no data yet, so the screen can show
     * a card and legend entry for each side. Where a paired device already has a received key with
     * the same serial number, that exact key is reused so both maps share it. The merge lambda
     * keeps the received statistics wherever both maps hold a key; for example, received {left:
     * stats} and paired left and right give left with its stats and right with EMPTY.
     */
    private suspend fun onWearingTimeStatisticsReceived(
        receivedStatistics: Map<HiShortDeviceInfo, WearingTimeStatistics>,
        periodData: HealthChartDatePeriodData,
    ) {
        val statistics =
            if (periodData.period == HealthTimePeriod.DAY) {
                val data = getPairedDevicesUseCase.invoke()
                    .associate { hi ->
                        (
                                receivedStatistics
                                    .keys
                                    .find { it.serialNumber == hi.serialNumber }
                                    ?: hi.toHiShortDeviceInfo()
                                ) to WearingTimeStatistics.EMPTY
                    }
                receivedStatistics.mergeWith(data) { receivedStat, _ -> receivedStat }
            } else {
                receivedStatistics
            }

        this@WearingTimeDetailsViewModel.wearingTimeStatisticsLD.postValue(statistics)
        // The title depends on the period and, for a day, on whether it is today.
        _detailsSectionTitleStringIdLD.postValue(periodData.getToWearingTimeStatisticsTitleId())

        // The legend lists the sides present in the statistics and uses false for goals while the
        // goal LiveData has no value yet.
        _chartLegendLD.postValue(
            WearingTimeChartLegendDataManager(statistics.keys.map { it.hiSide })
                .getLegendDataItems(periodData.period, hasGoalsSetLD.value ?: false),
        )
    }

    /**
     * Both lists are built from the same map, so cards and scale items always show the same
     * totals.
     */
    private fun onWearingTimeTypesReceived(wearingTimeByType: Map<WearingTimeType, Int>) {
        _wearingTimeStatisticsCardsLD.postValue(detailsCards(wearingTimeByType))
        _wearingTimeMeasurementItemsLD.postValue(wearingTimeMeasurementItems(wearingTimeByType))
    }

    private fun onFailureReceivingWearingTimeStatistics(hiFailReason: HiFailReason) {
        val reason = HiFailReason.GENERAL
        // Empty statistics still flow through the combined data, so the screen shows an empty
        // state or today's live values instead of old numbers.
        wearingTimeStatisticsLD.postValue(emptyMap())
    }

    private fun onWearingTimeBreakdownReceived(
        breakdownMap: Map<HiSide, WearingTimeDataBreakdown>,
        periodData: HealthChartDatePeriodData,
    ) {
        // Pairing the map with its interval lets the chart consumer tell which interval the
        // breakdown belongs to.
        wearingTimeDataBreakdownLD.postValue(periodData to breakdownMap)
    }

    private fun onFailureReceivingWearingTimeBreakdown(hiFailReason: HiFailReason) {
        val reason = HiFailReason.GENERAL
    }

    /**
     * Walks each day from the start date up to but not including the end date, and for each day
     * looks up the goal valid at the start of the following day, taking one emission. Example:
     * start Monday and end Wednesday give two goals, Monday's from Tuesday's start and Tuesday's
     * from Wednesday's start, each copied with the date of its own day. Lookups run one after
     * another.
     */
    internal suspend fun getGraphGoals(healthChartDatePeriodData: HealthChartDatePeriodData): List<WearingTimeGoal> =
        buildList {
            generateSequence(healthChartDatePeriodData.startDate) { date -> date.plusDays(1) }
                .takeWhile { it < healthChartDatePeriodData.endDate }
                .forEach { date ->
                    getLatestWearingTimeGoalForDateUseCase.invoke(date.plusDays(1).getStartOfDay())
                        .first()
                        .let { goal -> add(goal.copy(date = date)) }
                }
        }

    /**
     * Fixed order CALM, NOISY, MUSIC, STREAMING, matching the card order; types missing from the
     * map count as 0.
     */
    private fun wearingTimeMeasurementItems(wearingTimeByType: Map<WearingTimeType, Int>) =
        listOf(
            wearingTimeByType.toMeasurementItem(WearingTimeType.CALM),
            wearingTimeByType.toMeasurementItem(WearingTimeType.NOISY),
            wearingTimeByType.toMeasurementItem(WearingTimeType.MUSIC),
            wearingTimeByType.toMeasurementItem(WearingTimeType.STREAMING),
        )

    /**
     * Each type maps to its own chart colour attribute, so the scale and the legend use matching
     * colours.
     */
    private fun Map<WearingTimeType, Int>.toMeasurementItem(wearingTimeType: WearingTimeType) =
        MeasurementScaleView.Item(
            value = get(wearingTimeType) ?: 0,
            color = when (wearingTimeType) {
                WearingTimeType.CALM -> UiR.attr.colorChart01
                WearingTimeType.NOISY -> UiR.attr.colorChart02
                WearingTimeType.MUSIC -> UiR.attr.colorChart03
                WearingTimeType.STREAMING -> UiR.attr.colorChart04
            },
        )

    /**
     * Always four cards in the fixed order, so a type with no data still shows 0 instead of being
     * left out.
     */
    private fun detailsCards(wearingTimeByType: Map<WearingTimeType, Int>) =
        listOf(
            WearingTimeType.CALM,
            WearingTimeType.NOISY,
            WearingTimeType.MUSIC,
            WearingTimeType.STREAMING,
        )
            .map { WearingTimeTypeCardUI(it, wearingTimeByType[it] ?: 0) }
            .map { it.toGenericRecyclerItem(R.layout.health_statistics_activity_time_item_layout) }

    // Keeps only the breakdown intervals that start inside the selected period
    private fun UseCaseResult<Map<HiSide, WearingTimeDataBreakdown>, HiFailReason>.filterByHealthPeriodData(
        periodData: HealthChartDatePeriodData,
    ): UseCaseResult<Map<HiSide, WearingTimeDataBreakdown>, HiFailReason> =
        when (this) {
            is UseCaseResult.Fail -> this
            is UseCaseResult.HasData -> UseCaseResult.Success(
                data.mapValues {
                    // Failures pass through unchanged; data is rewrapped as Success, and every
                    // side's breakdown is rebuilt with the selected interval's start and end
                    // dates.
                    WearingTimeDataBreakdown(
                        items = it.value.items.filter {
                            // The end is exclusive: an item starting exactly at the interval end
                            // belongs to the next interval.
                            it.startDate.isInRangeEndExclusive(periodData.rangeOfDates)
                        },
                        startDate = periodData.startDate,
                        endDate = periodData.endDate,
                    )
                },
            )
        }

    /**
     * Live values win unless they contain EMPTY entries. Null or empty live data keeps the stored
     * map, fully populated live data replaces it, and otherwise each EMPTY live entry falls back
     * to the stored one. Example: live {left: EMPTY, right: r1} with stored {left: l0} gives left
     * l0 and right r1.
     */
    private fun Map<HiShortDeviceInfo, WearingTimeStatistics>.mergeWithLive(
        liveWearingTimeValue: Map<HiShortDeviceInfo, WearingTimeStatistics>?,
    ): Map<HiShortDeviceInfo, WearingTimeStatistics> =
        if (liveWearingTimeValue.isNullOrEmpty()) {
            this
        } else if (!liveWearingTimeValue.hasEmptyStatistics()) {
            liveWearingTimeValue
        } else {
            liveWearingTimeValue.mergeWith(this) { liveStat, receivedStat ->
                liveStat.takeIf { it != WearingTimeStatistics.EMPTY } ?: receivedStat
            }
        }

    /**
     * A YEAR interval is widened with convertToFullYear before the request; other periods are sent
     * as they are.
     */
    private suspend fun GetWearingTimeStatisticsUseCase.invoke(
        periodData: HealthChartDatePeriodData,
    ) = (if (periodData.period == HealthTimePeriod.YEAR) periodData.convertToFullYear() else periodData).let {
        invoke(
            GetWearingTimeStatisticsUseCase.Params(
                it.startDate,
                it.endDate,
            ),
        )
    }

    /**
     * Same YEAR widening as the statistics request, so types and statistics cover the same range.
     */
    private suspend fun GetWearingTimeTypeUseCase.invoke(
        periodData: HealthChartDatePeriodData,
    ) = (if (periodData.period == HealthTimePeriod.YEAR) periodData.convertToFullYear() else periodData).let {
        invoke(
            GetWearingTimeTypeUseCase.Params(
                it.startDate,
                it.endDate,
            ),
        )
    }

    /**
     * Passed to the breakdown provider as its request-parameter mapper; the period is included
     * unlike the other requests.
     */
    private fun getToGetWearingTimeBreakdownUseCaseParams(periodData: HealthChartDatePeriodData) =
        GetWearingTimeBreakdownUseCase.Params(
            period = periodData.period,
            startDate = periodData.startDate,
            endDate = periodData.endDate,
        )

    /**
     * Day titles distinguish today's running total from a past day's total, while other periods
     * show averages.
     */
    private fun HealthChartDatePeriodData.getToWearingTimeStatisticsTitleId() =
        when (period) {
            HealthTimePeriod.DAY ->
                if (startDate.isCurrentDay) {
                    CommonR.string.healthwearingtime_quantity_title_current
                } else {
                    CommonR.string.healthwearingtime_quantity_title_total
                }

            HealthTimePeriod.WEEK -> CommonR.string.healthdetails_quantity_title_weeklyaverage
            HealthTimePeriod.MONTH -> CommonR.string.healthdetails_quantity_title_monthlyaverage
            HealthTimePeriod.YEAR -> CommonR.string.healthdetails_quantity_title_yearlyaverage
        }

    /**
     * True if any entry equals EMPTY; an empty map gives false.
     */
    private fun Map<*, WearingTimeStatistics>.hasEmptyStatistics() =
        values.any { it == WearingTimeStatistics.EMPTY }

    //for activity cards
    private fun WearingTimeData.toGenericRecyclerItem(): List<GenericRecyclerItem> =
        mutableListOf<WearingTimeCardUI>().apply {
            leftStatistics?.let { add(WearingTimeCardUI(HiSide.LEFT, it.time)) }
            rightStatistics?.let { add(WearingTimeCardUI(HiSide.RIGHT, it.time)) }
        }.map { it.toGenericRecyclerItem(R.layout.health_statistics_details_item_layout) }

    /**
     * Works for both cards and scale items: mapToItems is applied to the live map only when live
     * data is shown and not empty, and a missing stored list becomes empty.
     */
    private fun <T> combineWithLiveWearingTimeType(
        statisticsItemsList: List<T>?,
        liveWearingTimeType: Map<WearingTimeType, Int>?,
        mapToItems: Map<WearingTimeType, Int>.() -> List<T>,
    ): List<T> =
        (liveWearingTimeType?.takeIf { showLiveData && it.isNotEmpty() })?.mapToItems()
            ?: statisticsItemsList.orEmpty()

    /**
     * Builds a device key for a paired device that has no received statistics, using the device's
     * serial number and side.
     */
    private fun Hi.toHiShortDeviceInfo() =
        HiShortDeviceInfo(false, serialNumber, hiSide)

    companion object {
        private const val EMPTY_INT = 0
    }
}
