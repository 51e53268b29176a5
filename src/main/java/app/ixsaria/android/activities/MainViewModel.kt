/*
 * Wires start-up work and navigation state for the main screen. At construction it turns several
 * use-case flows into LiveData for the UI (OTA interruption, unseen-change badges, forced logout,
 * location-tracking loss). It also launches two background jobs on the IO dispatcher: one runs
 * start-up syncs and then applies OTA reminder actions to an alarm, and the other sends a
 * refresh-token timing report after a delay. Navigation callbacks pass destination ids to
 * manageLiveHeartRateObserving, which keeps a flag and subscribes or unsubscribes heart-rate data;
 * onCleared stops the subscription if it is still on. getInitialScreen chooses the first
 * navigation graph from the forced-disconnection and app-tour state.
 */
package app.ixsaria.android.activities

import app.ixsaria.android.di.Alarms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.notifications.NotificationManager
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.DebugErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateAvailabilityReminderAction
import app.ixsaria.domain.models.ota.OtaUpdateInterruptionType
import app.ixsaria.domain.usecases.account.user.UserLostCredentialsFlowUseCase
import app.ixsaria.domain.usecases.aggregates.StartUpAggregateUseCase
import app.ixsaria.domain.usecases.fittingsession.GetIsDisconnectionForcedUseCase
import app.ixsaria.domain.usecases.health.heartrate.SetLiveHeartRateObservingStartedUseCase
import app.ixsaria.domain.usecases.hifinder.IsHdFinderIsNotAvailableAnymoreUseCase
import app.ixsaria.domain.usecases.ota.ForceConnectionTypeToAlwaysConnectedUseCase
import app.ixsaria.domain.usecases.ota.availabilitycheck.TriggerOtaUpdateAvailabilityCheckUseCase
import app.ixsaria.health.R
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val startUpAggregateUseCase: StartUpAggregateUseCase,
    userLostCredentialsFlowUseCase: UserLostCredentialsFlowUseCase,
    private val isDisconnectionForcedUseCase: GetIsDisconnectionForcedUseCase,
    val setLiveHeartRateObservingStartedUseCase: SetLiveHeartRateObservingStartedUseCase,
    forceConnectionTypeToAlwaysConnectedUseCase: ForceConnectionTypeToAlwaysConnectedUseCase,
    private val triggerOtaUpdateAvailabilityCheckUseCase: TriggerOtaUpdateAvailabilityCheckUseCase,
    isHdFinderIsNotAvailableAnymoreUseCase: IsHdFinderIsNotAvailableAnymoreUseCase,
    private val subscriptionManager: HealthSubscriptionManager,
    @Alarms.OtaFirmwareUpdateIsAvailableReminder private val alarmManager: AlarmManager,
    private val notificationManager: NotificationManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope,
    private val exceptionLogger: ExceptionLogger,
    private val logger: AppLogger
) : ViewModel() {
    /**
     * Maps each possible starting screen to the navigation graph id the activity loads; DEFAULT is
     * the same value getInitialScreen returns once the tour is passed.
     */
    enum class InitialScreen(val graphId: Int) {
        FITTING_SESSION(app.ixsaria.android.R.id.nav_graph_fitting_session),
        APP_TOUR(app.ixsaria.android.R.id.nav_graph_app_tour),
        LEGAL(app.ixsaria.android.R.id.nav_graph_legal);

        companion object {
            val DEFAULT = LEGAL
        }
    }

    /**
     * Records whether this view model started a heart-rate subscription, so start runs once per
     * entry to the health fragment and stop runs only after a start.
     */
    private var isLiveHeartRateObservingStarted = false

    /**
     * Holds null until selectBottomNavigationItem is called; as a StateFlow it skips re-emitting a
     * value equal to the current one.
     */
    private val _selectedNavigationItemFlow: MutableStateFlow<MainNavigationItem?> = MutableStateFlow(null)
    val selectedNavigationItemFlow: Flow<MainNavigationItem?>
        get() = _selectedNavigationItemFlow

    /**
     * Recomputed on every read, so a subscription started after midnight uses the new day's start.
     */
    private val startDay: Date
        get() = Date().getStartOfDay()

    val otaUpdateInterruptionTypeLD: LiveData<OtaUpdateInterruptionType>

    val homeHasUnseenChangeLD: MutableLiveData<Boolean> = MutableLiveData()
    val healthHasUnseenChangeLD: MutableLiveData<Boolean> = MutableLiveData()
    val devicesHasUnseenChangeLD: LiveData<Boolean>
    val supportHasUnseenChangeLD: LiveData<Boolean>
    val profileHasUnseenChangeLD: MutableLiveData<Boolean> = MutableLiveData()
    val forceLogoutLD: LiveData<Boolean>
    val forceLocationTrackingIsNotAvailableAnymoreLD: LiveData<Boolean>

    private val checkRefreshTokenForDebugDelay = 5.seconds

    init {
        // Only the first non-null interruption type is delivered; after that this LiveData emits
        // nothing more.
        otaUpdateInterruptionTypeLD = startUpAggregateUseCase.getOtaUpdateInterruptionType()
            .filterNotNull()
            .take(1)
            .asLiveData(viewModelScope.coroutineContext)
        devicesHasUnseenChangeLD = startUpAggregateUseCase.hasDevicesUnseenChangesUseCase()
            .asLiveData(viewModelScope.coroutineContext)
        supportHasUnseenChangeLD = startUpAggregateUseCase.hasSupportUnseenChangesUseCase()
            .asLiveData(viewModelScope.coroutineContext)
        // True only when credentials are lost and the disconnection was not forced, e.g. (true,
        // false) gives true but (true, true) gives false. False values are filtered out, and since
        // only true remains, distinctUntilChanged lets just the first true through per collection.
        forceLogoutLD = combine(
            userLostCredentialsFlowUseCase(),
            isDisconnectionForcedUseCase(),
        ) { isLost, isDisconnectionForced ->
            isLost && !isDisconnectionForced
        }
            .filter { it }
            .distinctUntilChanged()
            .asLiveData(context = viewModelScope.coroutineContext)

        forceLocationTrackingIsNotAvailableAnymoreLD =
            isHdFinderIsNotAvailableAnymoreUseCase()
                .distinctUntilChanged()
                .asLiveData(context = viewModelScope.coroutineContext)

        // The suspend calls run in this order, each finishing before the next; the collect comes
        // last because it keeps running for as long as the check flow keeps emitting.
        viewModelScope.launch(ioDispatcher) {
            startUpAggregateUseCase.setBatteryLowWarningShownUseCase(false)
            startUpAggregateUseCase.syncHiInformation()
            startUpAggregateUseCase.fetchUserData()
            forceConnectionTypeToAlwaysConnectedUseCase(false)
            triggerOtaUpdateAvailabilityCheckUseCase(Unit).collect {
                // While the post-notification permission is still needed, each action is dropped
                // without logging or touching the alarm.
                if (notificationManager.needsPostNotificationPermission()) return@collect
                logger.i(
                    FunctionalArea.OTA,
                    "OTA availability reminder action: ${it.name}"
                )
                when (it) {
                    OtaFirmwareUpdateAvailabilityReminderAction.SCHEDULE -> alarmManager.scheduleAlarm()
                    OtaFirmwareUpdateAvailabilityReminderAction.CANCEL -> alarmManager.cancelAlarm()
                }
            }
        }

        // Runs once, five seconds after creation. The average is read as milliseconds and
        // truncated to whole minutes, e.g. 150000 gives 2; zero or negative values send no report.
        viewModelScope.launch(ioDispatcher) {
            delay(checkRefreshTokenForDebugDelay)
            val diff = startUpAggregateUseCase.getRefreshTokenAverageUsageTimeUseCase()
            if (diff > 0) {
                val minutes = diff.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes
                exceptionLogger.sendReport(DebugErrorReport.RefreshTokenIsRequestedFrequently("Average time to request refresh token =$minutes minutes"))
            }
        }
    }

    private val healthTabDestinations: Array<Int> = arrayOf(
        R.id.healthFragment,
        R.id.legacyHealthFragment,
        R.id.healthIntroFragment
    )

    private fun isHealthTabDestinations(destinationId: Int): Boolean {
        return healthTabDestinations.contains(destinationId)
    }

    /**
     * healthFragment starts observing if it is not already on. The other health-tab destinations
     * leave the current state unchanged, e.g. healthFragment then healthIntroFragment keeps
     * observing. Any non-health destination stops it.
     */
    fun manageLiveHeartRateObserving(destinationId: Int) {
        if (isHealthTabDestinations(destinationId)) {
            if (!isLiveHeartRateObservingStarted && destinationId == R.id.healthFragment) {
                isLiveHeartRateObservingStarted = true
                startObservingLiveHeartRate()
            }
        } else if (isLiveHeartRateObservingStarted) {
            isLiveHeartRateObservingStarted = false
            stopObserveLiveHeartRate()
        }
    }

    fun selectBottomNavigationItem(destination: MainNavigationItem?) {
        _selectedNavigationItemFlow.value = destination
    }

    /**
     * Stops only a subscription this instance started, so clearing a view model that never reached
     * the health fragment does nothing.
     */
    override fun onCleared() {
        if (isLiveHeartRateObservingStarted) {
            stopObserveLiveHeartRate()
        }
    }

    /**
     * Uses applicationScope because viewModelScope is already cancelled when onCleared calls this,
     * and a job launched there would not run.
     */
    private fun stopObserveLiveHeartRate() = applicationScope.launch(ioDispatcher) {
        setLiveHeartRateObservingStartedUseCase.invoke(false)
        subscriptionManager.unsubscribe(FitnessMetricKind.HEART_RATE)
    }

    private fun startObservingLiveHeartRate() = viewModelScope.launch(ioDispatcher) {
        setLiveHeartRateObservingStartedUseCase.invoke(true)
        // Subscribes from the start of today, so data from earlier in the day is included.
        subscriptionManager.subscribe(FitnessMetricKind.HEART_RATE, startDay, 1.1145578231292517)
    }

    /**
     * Suspends until the forced-disconnection flow emits its first value. A forced disconnection
     * wins over everything else; otherwise an unfinished app tour wins over the legal screen.
     */
    suspend fun getInitialScreen(): InitialScreen {
        val isDisconnectionForced = isDisconnectionForcedUseCase().first()
        if (isDisconnectionForced) {
            return InitialScreen.FITTING_SESSION
        }

        return if (!startUpAggregateUseCase.isAppTourPassed()) {
            InitialScreen.APP_TOUR
        } else {
            InitialScreen.LEGAL
        }
    }

    /**
     * Reads the flag directly on each call, so a splash-screen condition can poll it until the
     * update finishes.
     */
    fun shouldKeepOnSplashScreen(): Boolean {
        return startUpAggregateUseCase.appWasUpdatedUseCase.isUpdating
    }
}
