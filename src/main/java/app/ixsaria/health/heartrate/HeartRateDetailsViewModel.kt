/*
 * Drives a heart rate details screen by turning domain use-case results into LiveData for the UI.
 * On creation it loads the available time periods on the IO dispatcher and selects the first one.
 * Each later date-interval selection cancels the previous load, syncs cloud data for that
 * interval, then loads chart breakdowns and resting heart rate and posts a chart manager, legend,
 * resting value and section title. A manual or needed refresh syncs health data and reloads the
 * interval stored by the last selection. The selected period and interval sit in atomic references
 * because they are written from the main thread and read in background coroutines.
 */
package app.ixsaria.health.heartrate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.di.MainDispatcher
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.toDateRangeList
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.aggregates.heartrate.HeartRateDetailsAggregateUseCase
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase
import app.ixsaria.domain.usecases.health.heartrate.GetHeartRateBreakdownMapUseCase
import app.ixsaria.domain.usecases.health.heartrate.GetRestingHeartRateUseCase
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase
import app.ixsaria.health.BreakdownDataProvider
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.health.models.adjustForMonthIfNeeded
import app.ixsaria.health.models.syncHealthDataFromCloud
import app.ixsaria.ui.common.extensions.date.isInRangeEndExclusive
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.LiveEvent
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The two unprefixed constructor parameters are only used while initialising syncTimeLD and
 * liveHeartRateLD. The other dependencies are kept as properties.
 */
class HeartRateDetailsViewModel @Inject constructor(
    observeLiveHeartRateUseCase: ObserveLiveHeartRateUseCase,
    getHealthMetricsSyncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
    private val syncHealthDataUseCase: SyncAndUploadHealthDataUseCase,
    private val needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
    private val heartRateDetailsAggregateUseCase: HeartRateDetailsAggregateUseCase,
    internal val syncNotSyncedHealthDataFromCloudUseCase: SyncNotSyncedHealthDataFromCloudUseCase,
    private val getHealthTimePeriodsUseCase: GetHealthTimePeriodsUseCase,
    private val heartRateChartLegendDataManager: HeartRateChartLegendDataManager,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val toolbarManager: ToolbarManager = ToolbarManager.Builder()
        .withTitleResource(R.string.healthheartrate_screen_title)
        .build()

    /**
     * Collects the sync-time flow inside viewModelScope's context. Its current value is read later
     * as the sync hint in dateIntervalSelected and is null until the first emission arrives.
     */
    val syncTimeLD: LiveData<SyncTimeState> = getHealthMetricsSyncTimeUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    private val dayMergeSettings: DataMergeSettingsHoursOfDay =
        DataMergeSettingsHoursOfDay.DEFAULT

    private val _detailsSectionTitleStringIdLD = MutableLiveData<Int>()
    val detailsSectionTitleStringIdLD: LiveData<Int>
        get() = _detailsSectionTitleStringIdLD

    private val _restingHeartRateValueLD = MutableLiveData<Int?>()
    val restingHeartRateValueLD: LiveData<Int?>
        get() = _restingHeartRateValueLD


    private val _chartLegendLD = MutableLiveData<List<LegendItemData>>()
    val chartLegendLD: LiveData<List<LegendItemData>>
        get() = _chartLegendLD

    private val _heartRateTimePeriodsLD = MutableLiveData<List<HealthTimePeriod>>()

    @Suppress("UNUSED")
    val heartRateTimePeriodsLD: LiveData<List<HealthTimePeriod>>
        get() = _heartRateTimePeriodsLD

    private val _timePeriodLD = MutableLiveData<HealthTimePeriod>()

    @Suppress("UNUSED")
    val timePeriodLD: LiveData<HealthTimePeriod>
        get() = _timePeriodLD

    /**
     * Derived only from syncTimeLD: true while the state is Synchronizing and false for any other
     * state. It is not tied to the refresh coroutines launched below.
     */
    private val _refreshStateLD: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(syncTimeLD) { syncTimeState: SyncTimeState ->
                value = syncTimeState == SyncTimeState.Synchronizing
            }
        }
    val refreshStateLD: LiveData<Boolean>
        get() = _refreshStateLD

    private val _barChartManagerLD = MutableLiveData<HeartRateChartManager>()
    val barChartManagerLD: LiveData<HeartRateChartManager>
        get() = _barChartManagerLD


    private val liveHeartRateLD: LiveData<SmoothedLiveHeartRateData> =
        observeLiveHeartRateUseCase()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Maps each live sample to a UI state. VALID and INVALID samples both become General only when
     * heartRate is above 0, so a valid sample of 0 shows as Empty. ERROR always becomes Error.
     */
    private val _liveHeartRateHolderLD =
        MediatorLiveData<LiveHeartRateHolder>().apply {
            addSource(liveHeartRateLD) { data ->
                value = when (data.type) {
                    SmoothedLiveHeartRateData.Type.VALID, SmoothedLiveHeartRateData.Type.INVALID ->
                        if (data.heartRate > 0) LiveHeartRateHolder.General(data)
                        else LiveHeartRateHolder.Empty

                    SmoothedLiveHeartRateData.Type.ERROR -> LiveHeartRateHolder.Error
                }
            }
        }

    val liveHeartRateHolderLD: LiveData<LiveHeartRateHolder>
        get() = _liveHeartRateHolderLD
    /**
     * Sent before every new interval load so the UI can drop the old chart before the new data is
     * posted.
     */
    val clearChartDataLE: LiveEvent<Unit> = LiveEvent()

    /**
     * Built from three functions: a loader that asks the aggregate use case for breakdowns, a
     * filter that trims the results to the requested interval, and a mapper from interval data to
     * loader params.
     */
    private val breakdownDataProvider =
        BreakdownDataProvider<Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>, GetHeartRateBreakdownMapUseCase.Params>(
            { params ->
                heartRateDetailsAggregateUseCase.getChartHeartRateBreakdown(params)
            },
            { breakdownMap, periodData ->
                filterByHealthPeriodData(breakdownMap, periodData)
            },
            {
                getToGetHeartRateBreakdownMapUseCaseParams(it)
            }
        )
    private val selectedPeriod = AtomicReference<HealthTimePeriod>()
    private val selectedDatePeriodData = AtomicReference<HealthChartDatePeriodData>()
    /**
     * Holds only the latest interval load, so a quick series of selections leaves one running
     * load.
     */
    private var heartRateStatisticsJob: Job? = null

    fun timePeriodSelected(period: HealthTimePeriod?) {
        // Compares by reference, so an equal period held in a different instance is still stored
        // and posted. Null is ignored.
        if (period != null && period !== selectedPeriod.get()) {
            selectedPeriod.set(period)
            _timePeriodLD.postValue(period)
        }
    }

    /**
     * Comes from the default-locale Calendar, for example Calendar.SUNDAY (1) or Calendar.MONDAY
     * (2). It is used for both bar-chart layout and the month adjustment.
     */
    val firstDayOfWeek: Int
        get() = Calendar.getInstance().firstDayOfWeek

    fun dateIntervalSelected(startDate: Date, endDate: Date) {
        // Does nothing until a period has been selected. Before the first time-period response
        // arrives, interval selections are dropped.
        selectedPeriod.get()?.let { period: HealthTimePeriod ->
            val newDatePeriod =
                HealthChartDatePeriodData(
                    period,
                    startDate,
                    endDate
                )
            // getAndSet swaps in the new interval atomically, so the old value compared next is
            // the one it replaced.
            val oldDatePeriod =
                selectedDatePeriodData.getAndSet(newDatePeriod)

            if (newDatePeriod != oldDatePeriod) {
                clearChartDataLE.postValue(Unit)
                // Cancels the earlier load before launching another, so an older interval cannot
                // post its chart after a newer one.
                heartRateStatisticsJob?.cancel()
                heartRateStatisticsJob =
                    viewModelScope.launch(ioDispatcher) {
                        // The sync step runs before getHeartRateData, so the chart is built after
                        // any missing cloud data for the interval has been requested.
                        newDatePeriod.syncHealthDataFromCloud(syncTimeLD.value
                        ) { start, end ->
                            syncNotSyncedHealthDataFromCloudUseCase(
                                fitnessMetricsForSync,
                                start,
                                end
                            )
                        }
                        getHeartRateData(newDatePeriod)
                    }
            }
        }
    }

    fun onRefresh() {
        viewModelScope.launch(ioDispatcher) {
            refresh()
        }
    }

    /**
     * Syncs only when needSyncHealthDataUseCase says so. onRefresh syncs every time.
     */
    fun refreshIfNeeded() {
        viewModelScope.launch(ioDispatcher) {
            if (needSyncHealthDataUseCase()) {
                refresh()
            }
        }
    }

    private suspend fun refresh() {
        // The provider is cleared before syncing, so the next getChartData call starts from an
        // empty provider state.
        breakdownDataProvider.clearData()
        val response = syncHealthDataUseCase()
        // Only a Success result reloads the chart, and only for the last selected interval. Any
        // other result leaves the screen as it is.
        when (response) {
            is UseCaseResult.Success -> {
                selectedDatePeriodData.get()?.let { healthChartDatePeriodData ->
                    getHeartRateData(healthChartDatePeriodData)
                }
            }

            else -> {}
        }
    }

    /**
     * Also called from the interval-selection coroutine. Chart breakdowns use the interval exactly
     * as given, while resting heart rate is requested for the month-adjusted interval.
     */
    internal suspend fun getHeartRateData(healthChartDatePeriodData: HealthChartDatePeriodData) {
        val chartBreakdowns =
            breakdownDataProvider.getChartData(healthChartDatePeriodData)

        onChartBreakdownsReceived(chartBreakdowns, healthChartDatePeriodData)

        // The adjusted data also supplies the period used for the resting title.
        val breakData: HealthChartDatePeriodData =
            healthChartDatePeriodData.adjustForMonthIfNeeded(
                firstDayOfWeek
            )

        val response =
            heartRateDetailsAggregateUseCase.getRestingHeartRate(
                getToGetRestingHeartRateUseCaseParams(breakData),
            )

        onChartBreakdownsReceived(
            chartBreakdowns,
            healthChartDatePeriodData
        )

        // Success and Fail are the only results handled here. A failure still posts null, so the
        // title falls back to the no-value text.
        when (response) {
            is UseCaseResult.Success -> {
                onRestingHeartRateReceived(
                    breakData.period,
                    response.data
                )
            }

            is UseCaseResult.Fail -> {
                onFailureReceivingRestingHeartRate(
                    breakData.period,
                    response.failReason
                )
            }
        }
    }

    private fun onChartBreakdownsReceived(
        breakdownMap: Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>,
        healthChartDatePeriodData: HealthChartDatePeriodData
    ) {
        // Only NORMAL-mode intervals feed the bar-chart date ranges. If NORMAL is missing, the
        // chart gets an empty list, while the full map still goes to the chart manager.
        val dataSet = breakdownMap[HeartRateMeasurementMode.NORMAL]?.toDateRangeList
            ?: emptyList()

        // Laid out from the month and year of the interval start, with the current date passed
        // alongside the data set.
        val monthDataForBarChart = MonthDataForBarChart(
            healthChartDatePeriodData.startDateMonth,
            healthChartDatePeriodData.startYear,
            firstDayOfWeek,
            Date(),
            dataSet,
        )

        // postValue is used because this runs on the IO dispatcher.
        _barChartManagerLD.postValue(
            HeartRateChartManager(
                monthDataForBarChart,
                healthChartDatePeriodData,
                dayMergeSettings,
                breakdownMap
            )
        )

        _chartLegendLD.postValue(
            heartRateChartLegendDataManager.getLegendDataItems(
                healthChartDatePeriodData.period,
                false
            )
        )
    }

    private fun onRestingHeartRateReceived(period: HealthTimePeriod, restingHeartRate: Int?) {
        // A resting value of 0 is treated as no value and posted as null.
        _restingHeartRateValueLD.postValue(restingHeartRate.takeUnless { it == 0 })
        _detailsSectionTitleStringIdLD.postValue(toHeartRateTittleId(period, restingHeartRate))
    }

    private fun toHeartRateTittleId(period: HealthTimePeriod, restingHeartRate: Int?): Int {
        // The title follows the same zero rule. For example, 0 or null gives the no-value title,
        // and 62 with WEEK gives the weekly-average title.
        return when (restingHeartRate.takeUnless { it == 0 }) {
            null -> R.string.heartratedetails_quantity_title_novalue
            else -> when (period) {
                HealthTimePeriod.DAY -> R.string.heartratedetails_quantity_title_dayvalue
                HealthTimePeriod.WEEK -> R.string.heartratedetails_quantity_title_weeklyaverage
                HealthTimePeriod.MONTH -> R.string.heartratedetails_quantity_title_monthlyaverage
                HealthTimePeriod.YEAR -> R.string.heartratedetails_quantity_title_yearlyaverage
            }
        }
    }

    private fun onFailureReceivingRestingHeartRate(period: HealthTimePeriod, reason: HiFailReason) {
        onRestingHeartRateReceived(period, null)
        when (reason) {
            HiFailReason.GENERAL -> {}
            else -> {}
        }
    }

    // Keeps only intervals starting inside the period; without resting data nothing is kept.
    private fun filterByHealthPeriodData(
        breakdownMap: Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>,
        healthChartDatePeriodData: HealthChartDatePeriodData
    ): Map<HeartRateMeasurementMode, HeartRateRangeBreakdown> {
        // The range check applies to items of every mode, not only RESTING. Because the range end
        // is exclusive, an item starting exactly at the end date is dropped.
        return if (breakdownMap.containsKey(HeartRateMeasurementMode.RESTING)) {
            breakdownMap.mapValues { entry ->
                entry.value.copy(items = entry.value.items.filter {
                    it.startDate.isInRangeEndExclusive(healthChartDatePeriodData.rangeOfDates)
                })
            }
        } else mapOf()
    }

    /**
     * Passes period, start and end straight through without adjustment.
     */
    private fun getToGetHeartRateBreakdownMapUseCaseParams(healthChartDatePeriodData: HealthChartDatePeriodData): GetHeartRateBreakdownMapUseCase.Params {
        return GetHeartRateBreakdownMapUseCase.Params(
            healthChartDatePeriodData.period,
            healthChartDatePeriodData.startDate,
            healthChartDatePeriodData.endDate
        )
    }

    /**
     * Always asks for the Average variant over the given start and end dates.
     */
    private fun getToGetRestingHeartRateUseCaseParams(
        dayPeriodData: HealthChartDatePeriodData
    ): GetRestingHeartRateUseCase.Params = GetRestingHeartRateUseCase.Params.Average(
        dayPeriodData.startDate,
        dayPeriodData.endDate
    )

    private suspend fun onHealthTimePeriodsReceived(healthTimePeriods: List<HealthTimePeriod>) {
        // With an empty list no period is selected, so dateIntervalSelected keeps ignoring
        // selections.
        healthTimePeriods.firstOrNull()?.let { period: HealthTimePeriod? ->
            timePeriodSelected(
                period
            )
        }

        // setValue must run on the main thread, so the call switches to the main dispatcher
        // instead of posting from IO.
        withContext(mainDispatcher) {
            _heartRateTimePeriodsLD.setValue(healthTimePeriods)
        }
    }

    private fun onFailureReceivingHealthTimePeriods(hiFailReason: HiFailReason) {
        when (hiFailReason) {
            HiFailReason.GENERAL -> {

            }
            else -> {}
        }
    }

    /**
     * Initialised before the init block below runs, and read only inside the interval-selection
     * coroutine.
     */
    private val fitnessMetricsForSync = listOf(FitnessMetricKind.HEART_RATE)

    /**
     * Runs once per ViewModel. HasData and Fail are the handled results, and a Fail leaves the
     * period unselected.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            when (val response =
                getHealthTimePeriodsUseCase(FitnessMetricCategory.HEART_RATE)
            ) {
                is UseCaseResult.HasData -> onHealthTimePeriodsReceived(response.data)
                is UseCaseResult.Fail -> onFailureReceivingHealthTimePeriods(response.failReason)
            }
        }
    }
}
