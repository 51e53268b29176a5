/*
 * Drives a calories detail screen. It loads the calories time periods, auto-selects the first one,
 * and then handles each new date interval in turn: it syncs not-yet-synced cloud data, fetches a
 * breakdown through BreakdownDataProvider, and publishes a total or average, legend items, a
 * section title and a bar chart manager as LiveData. A live-calories flow is merged with the
 * breakdown figure into a single calories stream. The live value is used only while today's single
 * day is selected. Data work runs on the IO dispatcher, and LiveData writes switch to the main
 * dispatcher. Calls to dateIntervalSelected do nothing until a time period has been set.
 */
package app.ixsaria.health.calories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LIVE_CALORIES_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.toDateRangeList
import app.ixsaria.domain.models.health.calories.CaloriesData
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.models.health.calories.plus
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.aggregates.calories.CaloriesLiveAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.health.SyncHealthDataAggregateUseCase
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase
import app.ixsaria.domain.usecases.health.calories.GetCaloriesBreakdownUseCase
import app.ixsaria.health.BreakdownDataProvider
import app.ixsaria.health.charts.ChartData
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.extensions.extractAnnualBreakdown
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.calories.CaloriesCardUI
import app.ixsaria.health.models.syncHealthDataFromCloud
import app.ixsaria.health.models.toGenericRecyclerItem
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.extensions.date.isCurrentDay
import app.ixsaria.ui.common.extensions.date.isInRangeEndExclusive
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.LiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Dependencies are injected. applicationScope outlives viewModelScope and is used only to
 * unsubscribe from live values.
 */
internal class CaloriesDetailsViewModel @Inject constructor(
    private val caloriesLiveUseCase: CaloriesLiveAggregateUseCase,
    private val syncHealthDataUseCase: SyncHealthDataAggregateUseCase,
    private val getHealthTimePeriodsUseCase: GetHealthTimePeriodsUseCase,
    private val getCaloriesBreakdownUseCase: GetCaloriesBreakdownUseCase,
    private val subscriptionManager: HealthSubscriptionManager,
    private val caloriesChartLegendDataManager: CaloriesChartLegendDataManager,
    private val applicationScope: CoroutineScope,
    @MainDispatcher private val mainDispatcher : CoroutineDispatcher,
    private val ioDispatcher : CoroutineDispatcher
) : ViewModel() {

    val caloriesToolbarManager = ToolbarManager.Builder()
        .withTitleResource(R.string.healthcaloriesdetails_screen_title)
        .build()

    val firstDayOfWeek
        get() = Calendar.getInstance().firstDayOfWeek

    private val startDay: Date
        get() = Date().getStartOfDay()

    private val dayMergeSettings = DataMergeSettingsHoursOfDay.DEFAULT
    /**
     * Both references are read and written from main-thread callbacks and from IO coroutines, so
     * they are held atomically.
     */
    private val selectedPeriod = AtomicReference<HealthTimePeriod>()
    /**
     * This holds the last interval passed to dateIntervalSelected, and its getAndSet there detects
     * repeats. It is read by showLiveCalories and refresh, and it stays null until the first
     * interval arrives.
     */
    private val selectedDatePeriodData = AtomicReference<HealthChartDatePeriodData>()

    private val forceUpdateMetrics: List<FitnessMetricKind> = listOf(FitnessMetricKind.CALORIES)

    /**
     * This is the fetch for the latest interval. It is cancelled when a different interval is
     * chosen, so a stale fetch stops instead of continuing alongside the new one.
     */
    private var fetchCaloriesJob: Job? = null

    internal val fitnessMetricsForSync = forceUpdateMetrics

    val clearChartDataLE = LiveEvent<Unit?>()

    private val _barChartManagerLD = MutableLiveData<CaloriesBarChartManager>()

    //region Live Data
    /**
     * A [LiveData] object which provides [SyncTimeState]
     * which indicates if health data synchronization is in progress or was
     * completed during provided time range.
     */
    val syncTimeStateLD = syncHealthDataUseCase.getHealthMetricsSyncTimeUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * A [LiveData] object which provides [Boolean] value
     * which indicates if health data synchronization is in progress.
     */
    val isHealthDataSynchronizingLD = syncTimeStateLD.map { it == SyncTimeState.Synchronizing }

    private val liveCaloriesLD = caloriesLiveUseCase.observeLiveCaloriesUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    private val caloriesBreakdownLD = MutableLiveData<CaloriesData>()

    // Calories fields
    private val _caloriesLD = MediatorLiveData<CaloriesData>().apply {
        // The live value wins only when showLiveCalories holds and the live value is not EMPTY.
        // Otherwise the breakdown figure is used, falling back to EMPTY. For example, with today's
        // day view and a live value of 500 kcal, the live value shows, while a week view shows the
        // breakdown average.
        addSources(caloriesBreakdownLD, liveCaloriesLD) { caloriesStatistic, liveCalories ->
            value = liveCalories
                ?.takeIf { showLiveCalories && it != CaloriesData.EMPTY }
                ?: caloriesStatistic
                ?: CaloriesData.EMPTY
        }
    }

    private val _caloriesTimePeriodsLD = MutableLiveData<List<HealthTimePeriod>>()
    private val _timePeriodLD = MutableLiveData<HealthTimePeriod>()

    /**
     * This is false while no interval is selected. It is true only for the DAY period starting
     * today, so past days and longer periods never show live values.
     */
    private val showLiveCalories: Boolean
        get() = selectedDatePeriodData.get()?.let {
            it.period == HealthTimePeriod.DAY && it.startDate.isCurrentDay
        } == true

    val barChartManagerLD: LiveData<CaloriesBarChartManager>
        get() = _barChartManagerLD
    val caloriesLD: LiveData<CaloriesData>
        get() = _caloriesLD
    /**
     * Each read of this getter builds a new mapped LiveData, so a caller should observe one
     * returned instance. Every CaloriesData becomes two cards.
     */
    val caloriesCardsLD: LiveData<List<GenericRecyclerItem>>
        get() = _caloriesLD.map {
            it.toGenericRecyclerItemList()
        }
    val caloriesTimePeriodsLD: LiveData<List<HealthTimePeriod>>
        get() = _caloriesTimePeriodsLD
    val timePeriodLD: LiveData<HealthTimePeriod>
        get() = _timePeriodLD

    private val selectedDatePeriodDataLD = MutableLiveData<HealthChartDatePeriodData>()

    /**
     * A [LiveData] object which provides [Boolean] value
     * which indicates if live calories is supported or not.
     */
    private val liveCaloriesSupportedLD = caloriesLiveUseCase
        .isLiveCaloriesSupportedUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * A [LiveData] object which provides string res id
     * that represents calories details section title.
     */
    val detailsSectionTitleStringIdLD: LiveData<Int> = MediatorLiveData<Int>().apply {
        // The title is set only once both the period data and the live-support flag have values,
        // so the title stays empty until the first breakdown arrives.
        addSources(selectedDatePeriodDataLD, liveCaloriesSupportedLD) { periodData, isCaloriesLiveSupported ->
            if (periodData != null && isCaloriesLiveSupported != null) {
                value = periodData.toCaloriesDetailsTitleId(isCaloriesLiveSupported)
            }
        }
    }
    private val _chartLegendLD = MutableLiveData<List<LegendItemData>>()
    //endregion

    init {
        // Init blocks run in declaration order. This one sees caloriesBreakdownLD and _caloriesLD
        // already initialized, and moving it above them would touch fields that are still null.
        showEmptyState()
    }

    val chartLegendLD: LiveData<List<LegendItemData>>
        get() = _chartLegendLD

    /**
     * The provider is given three functions: one fetches through the use case, one trims a result
     * to the requested period, and one turns period data into use-case parameters.
     */
    private val breakdownDataProvider = BreakdownDataProvider(
        { params: GetCaloriesBreakdownUseCase.Params ->
            getCaloriesBreakdownUseCase(params)
        },
        { result, period ->
            result.filterByHealthPeriodData(period)
        },
        { period ->
            period.toGetCaloriesBreakdownUseCaseParams()
        }
    )

    init {
        // On success, the first period is selected and the list is published. On failure, the
        // empty state is shown.
        viewModelScope.launch(ioDispatcher) {
            when (val result =
                getHealthTimePeriodsUseCase(FitnessMetricCategory.CALORIES)) {
                is UseCaseResult.HasData ->
                    onHealthTimePeriodsReceived(result.data)
                is UseCaseResult.Fail ->
                    onFailureReceivingHealthTimePeriods(result.failReason)
            }
        }
    }

    fun timePeriodSelected(period: HealthTimePeriod?) {
        // Null values and repeats of the current period are ignored. postValue is used because the
        // caller can be an IO coroutine.
        if (period != null && period != selectedPeriod.get()) {
            selectedPeriod.set(period)
            _timePeriodLD.postValue(period)
        }
    }

    fun onRefresh() {
        // Refreshes unconditionally, while refreshIfNeeded first asks the sync use case whether a
        // sync is due.
        viewModelScope.launch(ioDispatcher) { refresh() }
    }

    fun refreshIfNeeded() {
        viewModelScope.launch(ioDispatcher) {
            if (syncHealthDataUseCase.needSyncHealthDataUseCase()) {
                refresh()
            }
        }
    }

    fun startObserveLiveValues() {
        // The subscription covers calories from the start of today, at the given update interval.
        viewModelScope.launch {
            subscriptionManager.subscribe(
                FitnessMetricKind.CALORIES,
                startDay, LIVE_CALORIES_TIME_UPDATING_INTERVAL_SECONDS
            )
        }
    }

    fun stopObserveLiveValues() {
        // The coroutine is launched in applicationScope, so the unsubscribe still runs after
        // viewModelScope has been cancelled when the view model is cleared.
        applicationScope.launch {
            subscriptionManager.unsubscribe(FitnessMetricKind.CALORIES)
        }
    }

    fun dateIntervalSelected(
        startDate: Date,
        endDate: Date
    ) {
        // Choosing the same period and dates again is a no-op, because getAndSet returns the
        // previous value and equal data skips the fetch. A new interval clears the chart, cancels
        // the previous fetch, syncs missing cloud data for the range using the current sync state,
        // and only then fetches the breakdown.
        selectedPeriod.get()?.let { period ->
            val periodData = HealthChartDatePeriodData(period, startDate, endDate)
            if (periodData != selectedDatePeriodData.getAndSet(periodData)) {
                clearChartDataLE.postValue(Unit)
                fetchCaloriesJob?.cancel()
                fetchCaloriesJob = viewModelScope.launch(ioDispatcher) {
                    periodData.syncHealthDataFromCloud(syncTimeStateLD.value) { from, to ->
                        syncHealthDataUseCase.syncNotSyncedHealthDataFromCloudUseCase(
                            fitnessMetricsForSync, from, to
                        )
                    }
                    getCaloriesData(periodData)
                }
            }
        }
    }

    private suspend fun refresh() {
        // Cached breakdowns are dropped first, so the refetch below reflects the new sync.
        breakdownDataProvider.clearData()
        val result = syncHealthDataUseCase.syncHealthDataUseCase()
        // A failed or data-less sync leaves the screen as it is, and live values and the breakdown
        // are not reloaded.
        if (result !is UseCaseResult.Success) {
            return
        }
        caloriesLiveUseCase.forceUpdateLiveValuesUseCase(startDay, forceUpdateMetrics)
        // This fetch runs inside refresh's coroutine rather than fetchCaloriesJob, so a later
        // interval change does not cancel it.
        selectedDatePeriodData.get()?.let {
            getCaloriesData(it)
        }
    }

    /**
     * Runs on the IO dispatcher within the caller's coroutine; callers wait for the data.
     */
    private suspend fun getCaloriesData(
        periodData: HealthChartDatePeriodData
    ) {
        withContext(ioDispatcher) {
            when (val result = breakdownDataProvider.getChartData(periodData)) {
                is UseCaseResult.Fail ->
                    onFailureReceivingCaloriesBreakdown(result.failReason)
                is UseCaseResult.HasData ->
                    onCaloriesBreakdownReceived(result.data, periodData)
            }
        }
    }

    private suspend fun onHealthTimePeriodsReceived(periods: List<HealthTimePeriod>) {
        timePeriodSelected(periods.firstOrNull())
        // The selection is posted before this list is set, so observers may receive the period
        // first.
        withContext(mainDispatcher) {
            _caloriesTimePeriodsLD.value = periods
        }

    }

    private suspend fun onCaloriesBreakdownReceived(
        breakdown: CaloriesDataBreakdown, periodData: HealthChartDatePeriodData
    ) {
        // All four values are set together on the main thread. selectedDatePeriodDataLD feeds the
        // section title, and caloriesBreakdownLD feeds the merged calories stream.
        withContext(mainDispatcher) {
            selectedDatePeriodDataLD.value = periodData
            // DAY yields the summed total, while WEEK, MONTH and YEAR yield a per-day average.
            caloriesBreakdownLD.value = breakdown.getAggregatedCalories(periodData.period)
            _chartLegendLD.value = caloriesChartLegendDataManager
                .getLegendDataItems(periodData.period)
            _barChartManagerLD.value = createBarCharManager(breakdown, periodData)

        }

    }

    private fun createBarCharManager(
        breakdown: CaloriesDataBreakdown,
        periodData: HealthChartDatePeriodData
    ): CaloriesBarChartManager {
        // Month layout is built from the start month and year, the locale's first weekday, the
        // current time and the breakdown's date ranges.
        val monthDataForBarChart = MonthDataForBarChart(
            periodData.startDateMonth,
            periodData.startYear,
            firstDayOfWeek,
            Date(),
            breakdown.toDateRangeList
        )
        // The chart headline uses the total of the same aggregate that is shown in the cards.
        val chartData = ChartData(
            breakdown.getAggregatedCalories(periodData.period).total, breakdown
        )
        // The Y-axis maximum is derived from the provider's data for the whole start year, so bars
        // stay on a common scale across periods of that year.
        val annualBarChartManager = CaloriesYAxisMaxValueManager(
            breakdownDataProvider.extractAnnualBreakdown(
                periodData.startYear
            ), periodData.period
        )

        return CaloriesBarChartManager(
            monthDataForBarChart, periodData, dayMergeSettings,
            annualBarChartManager, chartData
        )

    }

    private suspend fun onFailureReceivingHealthTimePeriods(hiFailReason: HiFailReason) {
        withContext(mainDispatcher) {
            showEmptyState()
        }
    }

    /**
     * The fail reason is not used here, and both failure handlers reduce to the empty state.
     */
    private suspend fun onFailureReceivingCaloriesBreakdown(hiFailReason: HiFailReason) {
        withContext(mainDispatcher) {
            showEmptyState()
        }
    }

    /**
     * Setting _caloriesLD directly shows EMPTY at once, and the next emission from either mediator
     * source replaces it.
     */
    private fun showEmptyState() {
        caloriesBreakdownLD.value = CaloriesData.EMPTY
        _caloriesLD.value = CaloriesData.EMPTY
    }

    private fun UseCaseResult<CaloriesDataBreakdown, HiFailReason>.filterByHealthPeriodData(
        periodData: HealthChartDatePeriodData
    ): UseCaseResult<CaloriesDataBreakdown, HiFailReason> = when (this) {
        is UseCaseResult.Fail -> this
        is UseCaseResult.HasData -> {
            // Items are kept only when their start date passes isInRangeEndExclusive against the
            // period's rangeOfDates. The result is rewrapped as Success and bounded by the
            // period's own start and end dates.
            val filteredData = this.data.items
                .filter { it.startDate.isInRangeEndExclusive(periodData.rangeOfDates) }

            UseCaseResult.Success(
                CaloriesDataBreakdown(
                    filteredData, periodData.startDate,
                    periodData.endDate
                )
            )
        }
    }

    private fun HealthChartDatePeriodData.toGetCaloriesBreakdownUseCaseParams() =
        GetCaloriesBreakdownUseCase.Params(period, startDate, endDate)

    /**
     * DAY gives the current-value title only for today when live calories are supported, and
     * otherwise the total title. Longer periods use their average titles.
     */
    private fun HealthChartDatePeriodData.toCaloriesDetailsTitleId(isCaloriesLiveSupported: Boolean): Int = when (period) {
        HealthTimePeriod.DAY -> when {
            startDate.isCurrentDay && isCaloriesLiveSupported -> R.string.healthcalories_quantity_title_current
            else -> R.string.healthcalories_quantity_title_total
        }
        HealthTimePeriod.WEEK -> R.string.healthdetails_quantity_title_weeklyaverage
        HealthTimePeriod.MONTH -> R.string.healthdetails_quantity_title_monthlyaverage
        HealthTimePeriod.YEAR -> R.string.healthdetails_quantity_title_yearlyaverage
    }

    private fun CaloriesDataBreakdown.getAggregatedCalories(period: HealthTimePeriod) = when (period) {
        HealthTimePeriod.DAY -> getTotalCalories()
        HealthTimePeriod.WEEK, HealthTimePeriod.MONTH, HealthTimePeriod.YEAR -> getAverageCalories()
    }

    /**
     * Items with null values or a non-positive total are dropped before averaging, so days with no
     * data do not lower the average. For example, items null, 0, 200 active and 400 active leave
     * two entries, giving an active average of 600 / 2 = 300. Active and passive are divided
     * separately.
     */
    private fun CaloriesDataBreakdown.getAverageCalories() = items.mapNotNull { it.value }
        .filter { it.total > 0 }
        .let { list ->
            if (list.isEmpty()) {
                CaloriesData.EMPTY
            } else {
                list.fold(CaloriesData.EMPTY) { acc, data -> acc + data }.let {
                    CaloriesData(it.activeKcal / list.size, it.passiveKcal / list.size)
                }
            }
        }

    /**
     * This applies the same filtering as the average but returns the plain sum. An empty list
     * yields EMPTY.
     */
    private fun CaloriesDataBreakdown.getTotalCalories() = items.mapNotNull {
        it.value
    }.filter { it.total > 0 }
        .let { list ->
            if (list.isEmpty()) {
                CaloriesData.EMPTY
            } else {
                list.fold(CaloriesData.EMPTY) { acc, data -> acc + data }
            }
        }
    /**
     * Two cards are produced in a fixed order, active then passive. Each is flagged true or false
     * respectively and uses the same item layout.
     */
    private fun CaloriesData.toGenericRecyclerItemList(): List<GenericRecyclerItem> {
        val items: MutableList<GenericRecyclerItem> = mutableListOf()
        items.add(
                CaloriesCardUI(
                    true,
                    activeKcal,
                    R.string.health_caloriesdetails_activecalories_title
                ).toGenericRecyclerItem(app.ixsaria.health.R.layout.health_statistics_details_item_layout)
            )
           items.add(
                CaloriesCardUI(
                    false,
                    passiveKcal,
                    R.string.health_caloriesdetails_passivecalories_title
                ).toGenericRecyclerItem(app.ixsaria.health.R.layout.health_statistics_details_item_layout)
            )
        return items
    }
}
