/*
 * Builds the health dashboard. It combines resting heart rate, health-profile state, the metrics
 * stream and the sync-enabled flag into recycler items, and turns card clicks into one-shot
 * navigation events. Live metric subscriptions are started by initObservingLiveValues and ended by
 * stopObservingLiveValue. Both share supportedKinds under a lock and hand job references to each
 * other, so a stop waits for a pending start and a new start waits for a pending stop. Each
 * successful sync forces fresh steps, wearing time and calories values, rereads resting heart rate
 * and calls the goals aggregate use case.
 */
package app.ixsaria.health

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.LIVE_CALORIES_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_HEART_RATE_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_STEPS_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LIVE_WEARING_TIME_UPDATING_INTERVAL_SECONDS
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.GetUserGoalsAggregateUseCase
import app.ixsaria.domain.usecases.account.user.IsUserHealthProfileFilledUseCase
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase
import app.ixsaria.domain.usecases.health.GetHealthMetricsUseCase
import app.ixsaria.domain.usecases.health.GetHealthServiceStatusUseCase
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase
import app.ixsaria.domain.usecases.health.ShouldUpdateForLiveValuesUseCase
import app.ixsaria.domain.usecases.health.heartrate.GetRestingHeartRateUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase
import app.ixsaria.domain.usecases.health.sync.HealthGeneralSyncUseCase
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.ClickLiveEvent

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

/**
 * Most work runs on ioDispatcher, which is why LiveData is updated with postValue rather than
 * setValue.
 */
class HealthViewModel @Inject constructor(
    private val userLoggedInUseCase: IsUserLoggedInUseCase,
    private val getHealthMetricsSyncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
    private val shouldUpdateForLiveValuesUseCase: ShouldUpdateForLiveValuesUseCase,
    private val getSyncEnabledStateUseCase: GetSyncEnabledStateUseCase,
    private val getHealthMetricsUseCase: GetHealthMetricsUseCase,
    private val syncHealthDataUseCase: SyncAndUploadHealthDataUseCase,
    private val healthGeneralSyncUseCase: HealthGeneralSyncUseCase,
    private val forceUpdateLiveValuesUseCase: ForceUpdateLiveValuesUseCase,
    private val getRestingHeartRateUseCase: GetRestingHeartRateUseCase,
    private val getHealthServiceStatusUseCase: GetHealthServiceStatusUseCase,
    private val subscriptionManager: HealthSubscriptionManager,
    private val isUserHealthProfileFilledUseCase: IsUserHealthProfileFilledUseCase,
    private val needHealthProfileUseCase: NeedHealthProfileUseCase,
    private val applicationScope: CoroutineScope,
    private val getUserGoalsAggregateUseCase: GetUserGoalsAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Cancelled by the next initObservingLiveValues and joined by stopObservingLiveValue, so
     * unsubscription sees every kind this job added.
     */
    private var initObservationJob: Job? = null
    private var initHealthProfileObservationJob: Job? = null
    /**
     * Joined by the next initObservingLiveValues before it subscribes, so a quick stop-then-start
     * cannot have the stop clear the fresh subscriptions.
     */
    private var stopObservationJob: Job? = null

    val isSyncEnabledLD = getSyncEnabledStateUseCase().asLiveData(viewModelScope.coroutineContext)

    // Cleared by setDisabledExternally; blocks refresh and card clicks
    private var isInteractionAllowed = true

    private val _fitnessCardListLD = MutableLiveData<List<GenericRecyclerItem>>()
    val fitnessCardListLD: LiveData<List<GenericRecyclerItem>> = _fitnessCardListLD

    /**
     * Starts true so no profile prompt shows until initObservingLiveValues posts the real answer.
     */
    private val _isUserHealthProfileFilledLD = MutableLiveData(true)
    val isUserHealthProfileFilledLD: LiveData<Boolean> = _isUserHealthProfileFilledLD

    val syncTimeLD = getHealthMetricsSyncTimeUseCase().asLiveData(viewModelScope.coroutineContext)

    private val _shouldUpdateForLiveMetricsLD = MutableLiveData(false)
    val shouldUpdateForLiveMetricsLD: LiveData<Boolean> = _shouldUpdateForLiveMetricsLD

    private val _showStepsDetailsLE = ClickLiveEvent()
    val showStepsDetailsLD: LiveData<Unit> = _showStepsDetailsLE

    private val _showWearingTimeDetailsLE = ClickLiveEvent()
    val showWearingTimeDetailsLD: LiveData<Unit> = _showWearingTimeDetailsLE

    private val _showHearRateDetailsLE = ClickLiveEvent()
    val showHearRateDetailsLD: LiveData<Unit> = _showHearRateDetailsLE

    /**
     * The spinner is on only while the sync state is Synchronizing; onRefresh clears it directly
     * when interaction is blocked, since no sync will change the state then.
     */
    private val _refreshStateLD = MediatorLiveData<Boolean>().apply {
        addSource(syncTimeLD) { value = it == SyncTimeState.Synchronizing }
    }
    val refreshStateLD: LiveData<Boolean> = _refreshStateLD

    private val _showCaloriesDetailsLE = ClickLiveEvent()
    val showCaloriesDetailsLD: LiveData<Unit> = _showCaloriesDetailsLE

    /**
     * Starts at 0, and a failed read also emits 0. Because combine waits for every source to emit
     * once, this initial value keeps heart rate from holding back the card list.
     */
    private val restingHeartRateFlow = MutableStateFlow(REST_HEART_RATE_INIT_VALUE)
    /**
     * Has no initial value, so the card list in observeHealthMetrics stays empty until
     * initObservingLiveValues emits the first profile state. Replay keeps the latest value for the
     * collector started in init.
     */
    private val isHealthProfileFilledFlow =
        MutableSharedFlow<Boolean>(
            replay = IS_HEALTH_PROFILE_FILLED_REPLAY_COUNT,
        )

    val learnMore = ClickLiveEvent()
    val healthProfileLE = ClickLiveEvent()
    val navigateToIntroLE = ClickLiveEvent()

    /**
     * One listener instance is shared by every card item.
     */
    private val cardClickListener = FitnessMetricCardClickListener { uiMetric ->
        onFitnessCardClicked(uiMetric)
    }

    /**
     * Written by the subscription coroutine and drained by the stop coroutine, which may run
     * concurrently, so every access synchronizes on the set itself.
     */
    private val supportedKinds = mutableSetOf<FitnessMetricKind>()

    /**
     * Heart rate is left out; after a sync it is refreshed through getRestingHeartRate instead.
     */
    private val forceUpdateMetrics: List<FitnessMetricKind> by lazy {
        listOf(
            FitnessMetricKind.STEPS,
            FitnessMetricKind.WEARING_TIME,
            FitnessMetricKind.CALORIES,
        )
    }

    init {
        // observeUpdatableOfLiveMetrics suspends for as long as its flow runs, so it gets its own
        // coroutine; the three calls after it launch their own.
        viewModelScope.launch(ioDispatcher) {
            observeUpdatableOfLiveMetrics()
        }
        getRestingHeartRate()
        observeHealthMetrics()
        observeHealthSyncState()
    }

    /**
     * The refresh indicator clears later through syncTimeLD, once the sync state leaves
     * Synchronizing.
     */
    fun onRefresh() {
        if (isInteractionAllowed) {
            viewModelScope.launch(ioDispatcher) {
                syncHealthDataUseCase()
            }
        } else {
            _refreshStateLD.value = false
        }
    }

    /**
     * Runs on the caller's thread and, unlike onRefresh, ignores isInteractionAllowed.
     */
    fun refreshIfNeeded() {
        healthGeneralSyncUseCase()
    }

    fun setDisabledExternally() {
        isInteractionAllowed = false
    }

    /**
     * Read fresh on each call, so subscriptions and the heart-rate range use the day current at
     * call time.
     */
    private fun getStartDay():Date {
        return Date().getStartOfDay()
    }

    /**
     * A logged-in user waits for the first non-empty metrics list and subscribes each
     * non-heart-rate category once; otherwise only the intro event fires. The profile check runs
     * as a separate job.
     */
    fun initObservingLiveValues() {
        initObservationJob?.cancel()
        // Captured before the launch, so the join waits for the stop that was pending when this
        // call started.
        val pendingStop = stopObservationJob
        initObservationJob =
            viewModelScope.launch(ioDispatcher) {
                pendingStop?.join()
                val isUserLoggedIn = userLoggedInUseCase().first()
                if (isUserLoggedIn) {
                    getHealthMetricsUseCase()
                        .filter { it.isNotEmpty() }
                        .take(1)
                        .collect { metrics ->
                            metrics.forEach { metric ->
                                // Heart rate is not subscribed here
                                if (isActive && getKind(metric.category) != FitnessMetricKind.HEART_RATE) {
                                    subscribe(metric.category)
                                    // Recorded only after subscribe returns, so stop unsubscribes
                                    // only kinds whose subscribe call completed.
                                    synchronized(supportedKinds) { supportedKinds.add(getKind(metric.category)) }
                                }
                            }
                        }
                } else {
                    navigateToIntroLE.postValue(Unit)
                }
            }
        initHealthProfileObservationJob?.cancel()
        initHealthProfileObservationJob =
            viewModelScope.launch(ioDispatcher) {
                val isHealthProfileFilled = isUserHealthProfileFilledUseCase()
                // Feeds the card list: a false value turns profile-dependent cards into warnings.
                isHealthProfileFilledFlow.tryEmit(isHealthProfileFilled)
                // One value is enough; the job ends after posting.
                needHealthProfileUseCase()
                    .take(1)
                    .collect {
                        // The profile counts as filled when it is filled or not needed
                        _isUserHealthProfileFilledLD.postValue(isHealthProfileFilled || !it)
                    }
            }
    }

    // Waits for pending subscriptions, then unsubscribes every subscribed kind
    fun stopObservingLiveValue() {
        val observationJob = initObservationJob
        // Runs in applicationScope so unsubscription still finishes after viewModelScope is
        // cancelled. It joins the job captured above, not any job started later.
        stopObservationJob = applicationScope.launch(ioDispatcher) {
            observationJob?.join()
            // Copying and clearing under one lock means a later start begins from an empty set.
            val currentSupportedKinds = synchronized(supportedKinds) {
                supportedKinds.toList().also { supportedKinds.clear() }
            }
            currentSupportedKinds.forEach {
                subscriptionManager.unsubscribe(metricKind = it)
            }
        }
    }

    /**
     * Blocked entirely after setDisabledExternally.
     */
    private fun onFitnessCardClicked(srcMetric: FitnessMetric) {
        if (isInteractionAllowed) {
            when (srcMetric.category) {
                FitnessMetricCategory.DAILY_STEPS -> {
                    _showStepsDetailsLE.fireEvent()
                }

                FitnessMetricCategory.WEARING_TIME -> {
                    _showWearingTimeDetailsLE.fireEvent()
                }

                FitnessMetricCategory.HEART_RATE -> {
                    _showHearRateDetailsLE.fireEvent()
                }

                FitnessMetricCategory.CALORIES -> {
                    // A calories Warning is the placeholder shown while the health profile is
                    // missing, so it opens no details.
                    if (srcMetric !is FitnessMetric.Warning) {
                        _showCaloriesDetailsLE.fireEvent()
                    }
                }
            }
        }
    }

    private fun observeHealthMetrics() {
        viewModelScope.launch(ioDispatcher) {
            // Each emission rebuilds the whole list. Example: heart rate 58 and a missing profile
            // turn HeartRate into a copy with additionalValue 58 and Calories into
            // Warning(Empty(CALORIES)); steps pass through unchanged.
            combine(
                restingHeartRateFlow,
                isHealthProfileFilledFlow,
                getHealthMetricsUseCase(),
                getSyncEnabledStateUseCase(),
            ) { restingHeartRate, isHealthProfileFilled, metrics, isSyncEnabled ->
                metrics.map { metric ->
                    toGenericRecyclerItem(
                        FitnessMetricUI(
                            srcMetric =
                                if (metric is FitnessMetric.HeartRate) {
                                    metric.copy(
                                        additionalValue = restingHeartRate,
                                    )
                                } else if (metric.isDependsOnHealthProfile() && !isHealthProfileFilled) {
                                    FitnessMetric.Warning(FitnessMetric.Empty(metric.category))
                                } else {
                                    metric
                                },
                            isTrackingEnabled = isSyncEnabled,
                        ),
                    )
                }
            }.collect { _fitnessCardListLD.postValue(it) }
        }
    }

    /**
     * Only the steps kind is queried, yet the result drives the single live-update flag for the
     * whole screen.
     */
    private suspend fun observeUpdatableOfLiveMetrics() {
        shouldUpdateForLiveValuesUseCase(
            LiveFitnessMetricKind.STEPS,
        ).collect {
            _shouldUpdateForLiveMetricsLD.postValue(it)
        }
    }

    private fun observeHealthSyncState() {
        viewModelScope.launch(ioDispatcher) {
            getHealthMetricsSyncTimeUseCase().collect { state ->
                launch(ioDispatcher) {
                    if (state is SyncTimeState.SyncedSuccess) {
                        forceUpdateLiveValuesUseCase(getStartDay(), forceUpdateMetrics)
                        getRestingHeartRate()
                        getUserGoalsAggregateUseCase()
                    }
                }
            }
        }
    }

    /**
     * Waits for the first true service status, then reads once; every call launches a new
     * coroutine, once from init and once per successful sync.
     */
    private fun getRestingHeartRate() {
        viewModelScope.launch(ioDispatcher) {
            val isServiceActive = getHealthServiceStatusUseCase()
            isServiceActive.filter { it }.take(1).collect {
                val result = getRestingHeartRateUseCase(getRestingHeartRateParams)
                when (result) {
                    is UseCaseResult.Fail -> {
                        restingHeartRateFlow.emit(0)
                    }

                    is UseCaseResult.HasData -> {
                        restingHeartRateFlow.emit(result.data)
                    }
                }
            }
        }
    }

    /**
     * Recomputed on every access: the range runs from the current day's start to that start moved
     * by ONE_DAY through plusDays.
     */
    private val getRestingHeartRateParams: GetRestingHeartRateUseCase.Params.Minimal
        get() {
            val startDay = getStartDay()
            val nextDay = startDay.plusDays(ONE_DAY)
            return GetRestingHeartRateUseCase.Params.Minimal(startDay, nextDay)
        }

    /**
     * Binds the metric and the shared click listener to the layout's uiMetric and
     * cardClickListener variables.
     */
    private fun toGenericRecyclerItem(metricUI: FitnessMetricUI): GenericRecyclerItem {
        val itemLayout = getNormalItemLayout(metricUI)

        return GenericRecyclerItem(
            itemLayout,
            BR.uiMetric to metricUI,
            BR.cardClickListener to cardClickListener,
        )
    }

    @LayoutRes
    private fun getNormalItemLayout(metricUI: FitnessMetricUI): Int {
        // Heart rate has its own layout; the other three categories share one.
        return when (metricUI.srcMetric.category) {
            FitnessMetricCategory.DAILY_STEPS,
            FitnessMetricCategory.WEARING_TIME,
            FitnessMetricCategory.CALORIES,
            -> R.layout.health_dashboard_info_card_layout

            FitnessMetricCategory.HEART_RATE -> R.layout.health_dashboard_info_card_heart_rate_layout
        }
    }

    /**
     * The interval is in seconds and comes from the category, while the start date is the current
     * day's start.
     */
    private suspend fun subscribe(category: FitnessMetricCategory) {
        subscriptionManager.subscribe(
            metricKind = getKind(category),
            startDate = getStartDay(),
            interval = category.getUpdateInterval(),
        )
    }

    /**
     * Maps each category to exactly one kind, so subscribe, supportedKinds and unsubscribe all use
     * the same keys.
     */
    private fun getKind(category: FitnessMetricCategory) =
        when (category) {
            FitnessMetricCategory.DAILY_STEPS -> FitnessMetricKind.STEPS
            FitnessMetricCategory.WEARING_TIME -> FitnessMetricKind.WEARING_TIME
            FitnessMetricCategory.HEART_RATE -> FitnessMetricKind.HEART_RATE
            FitnessMetricCategory.CALORIES -> FitnessMetricKind.CALORIES
        }

    private fun FitnessMetricCategory.getUpdateInterval(): Double =
        when (this) {
            FitnessMetricCategory.DAILY_STEPS -> LIVE_STEPS_UPDATING_INTERVAL_SECONDS
            FitnessMetricCategory.WEARING_TIME -> LIVE_WEARING_TIME_UPDATING_INTERVAL_SECONDS
            FitnessMetricCategory.HEART_RATE -> LIVE_HEART_RATE_UPDATING_INTERVAL_SECONDS
            FitnessMetricCategory.CALORIES -> LIVE_CALORIES_TIME_UPDATING_INTERVAL_SECONDS
        }

    /**
     * Only calories depend on the profile, so only calorie cards become warnings when it is
     * missing.
     */
    private fun FitnessMetric.isDependsOnHealthProfile(): Boolean =
        when (this.category) {
            FitnessMetricCategory.CALORIES -> true

            FitnessMetricCategory.HEART_RATE,
            FitnessMetricCategory.DAILY_STEPS,
            FitnessMetricCategory.WEARING_TIME,
            -> false
        }

    companion object {
        /**
         * Matches the value a failed heart-rate read emits.
         */
        private const val REST_HEART_RATE_INIT_VALUE = 0
        private const val ONE_DAY = 1
        /**
         * One replayed value is enough because only the latest profile state matters to the card
         * list.
         */
        private const val IS_HEALTH_PROFILE_FILLED_REPLAY_COUNT = 1
    }
}
