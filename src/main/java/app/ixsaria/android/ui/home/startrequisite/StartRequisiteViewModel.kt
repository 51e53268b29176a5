/*
 * Runs a sequence of start-up requisite screens (notification permission, connection management,
 * hearing aid finder) before sending the user home. Each button handler runs on ioDispatcher,
 * saves the user's choice through a use case, and then posts checkPermissionsEvent instead of
 * choosing the next screen itself. The loop closes when onCheckPermissionsResult is called with
 * the current notification, location-permission and location-enabled flags. That call asks
 * GetStartRequisiteUseCase for the next requisite and then either writes the shared Compose screen
 * state or posts navigateHomeEvent.
 */
package app.ixsaria.android.ui.home.startrequisite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.extensions.sendConnectionManagementAlwaysConnectNoEvent
import app.ixsaria.data.extensions.sendConnectionManagementAlwaysConnectYesEvent
import app.ixsaria.data.extensions.sendHiFinderActivatedEvent
import app.ixsaria.data.extensions.sendHiFinderContinueTrackingEvent
import app.ixsaria.data.extensions.sendHiFinderSkippedEvent
import app.ixsaria.data.extensions.sendHiFinderStopTrackingEvent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.connectionmanagement.SetConnectionManagementAsChosenUseCase
import app.ixsaria.domain.usecases.connectionmanagement.SetConnectionManagementWhatsNewAsDisplayedUseCase
import app.ixsaria.domain.usecases.hifinder.ChangeFindMyHearingAidsStateUseCase
import app.ixsaria.domain.usecases.hifinder.SetShouldFindMyHearingAidsBeDisplayedUseCase
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase.StartRequisite
import app.ixsaria.domain.usecases.intro.SetNeedsToRequestNotificationPermissionUseCase
import app.ixsaria.domain.usecases.location.SetLocationPermissionAsGrantedUseCase
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartRequisiteViewModel @Inject internal constructor(
    private val getStartRequisiteUseCase: GetStartRequisiteUseCase,
    private val setNeedsToRequestNotificationPermissionUseCase: SetNeedsToRequestNotificationPermissionUseCase,
    private val setShouldFindMyHearingAidsBeDisplayedUseCase: SetShouldFindMyHearingAidsBeDisplayedUseCase,
    private val changeFindMyHearingAidsStateUseCase: ChangeFindMyHearingAidsStateUseCase,
    private val setLocationPermissionAsGrantedUseCase: SetLocationPermissionAsGrantedUseCase,
    private val setConnectionManagementAsChosenUseCase: SetConnectionManagementAsChosenUseCase,
    private val setConnectionManagementWhatsNewAsDisplayedUseCase: SetConnectionManagementWhatsNewAsDisplayedUseCase,
    private val setHiConnectionTypeUseCase: SetHiConnectionTypeUseCase,
    private val logger: AppLogger,
    private val eventLogger: EventLogger,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the screen being shown, and is null until the first requisite resolves. Only setState
     * writes it. The HI_FINDER_CHECK_PERMISSIONS branch reads it to decide whether to keep the
     * finder screen.
     */
    private val state: MutableState<StartRequisiteScreen?> = mutableStateOf(null)
    /**
     * These one-shot signals are posted with postValue because every sender runs on ioDispatcher,
     * not the main thread.
     */
    val navigateHomeEvent = LiveEvent<Unit>()
    val checkPermissionsEvent = LiveEvent<Unit>()
    val requestNotificationPermissionEvent = LiveEvent<Unit>()
    val requestLocationPermissionEvent = LiveEvent<Unit>()

    /**
     * Returns null until onCheckPermissionsResult has chosen a screen, or while the flow only
     * navigates home.
     */
    fun getState(): StartRequisiteScreen? = state.value

    /**
     * Runs in the caller's coroutine, not on ioDispatcher. The three flags come from outside
     * because this class never checks permissions itself.
     */
    suspend fun onCheckPermissionsResult(
        notificationPermissionGranted: Boolean,
        locationPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
    ) {
        displayNextRequisite(notificationPermissionGranted, locationPermissionGranted, isLocationEnabled)
    }

    /**
     * Stops offering the finder prompt, turns the finder on and records the location grant, all
     * before the re-check. The next evaluation therefore sees every change.
     */
    fun onLocationPermissionGranted(): Job = viewModelScope.launch(ioDispatcher) {
        logger.d(FunctionalArea.HI_FINDER, "Enable Find My Hearing Aids functionality")
        setShouldFindMyHearingAidsBeDisplayedUseCase(false)
        changeFindMyHearingAidsStateUseCase.invoke(true)
        setLocationPermissionAsGrantedUseCase(true)
        displayNextRequisite()
    }

    /**
     * Clears the pending notification-request flag and then re-checks, so the flow moves past the
     * notification step.
     */
    fun onNotificationPermissionUpdated() = viewModelScope.launch(ioDispatcher) {
        setNeedsToRequestNotificationPermissionUseCase(false)
        displayNextRequisite()
    }

    /**
     * Asks for the permission only. It saves nothing and does not re-check.
     */
    fun notificationPermissionActivateClicked() = viewModelScope.launch(ioDispatcher) {
        requestNotificationPermissionEvent.postValue(Unit)
    }

    /**
     * Has the same stored effect as onNotificationPermissionUpdated, so skipping and answering the
     * prompt lead to the same re-check.
     */
    fun notificationPermissionSkipClicked() = viewModelScope.launch(ioDispatcher) {
        setNeedsToRequestNotificationPermissionUseCase(false)
        displayNextRequisite()
    }

    /**
     * Marks connection management as chosen and then sets the connection type, so the re-check no
     * longer offers this step.
     */
    fun connectionManagementStayAlwaysConnectedClicked() = viewModelScope.launch(ioDispatcher) {
        eventLogger.sendConnectionManagementAlwaysConnectYesEvent()
        setConnectionManagementAsChosenUseCase(true)
        setHiConnectionTypeUseCase(HiConnectionType.ALWAYS_CONNECTED)
        displayNextRequisite()
    }

    /**
     * Also marks connection management as chosen. Only the connection type (AUTOMATIC_DISCONNECT)
     * and the logged event differ from the always-connected path.
     */
    fun connectionManagementDoItLaterClicked() = viewModelScope.launch(ioDispatcher) {
        eventLogger.sendConnectionManagementAlwaysConnectNoEvent()
        setConnectionManagementAsChosenUseCase(true)
        setHiConnectionTypeUseCase(HiConnectionType.AUTOMATIC_DISCONNECT)
        displayNextRequisite()
    }

    /**
     * Does not re-check. The flow continues when onLocationPermissionGranted is called.
     */
    fun hiFinderActivateClicked(): Job = viewModelScope.launch(ioDispatcher) {
        logger.d(FunctionalArea.HI_FINDER, "Activate Hi Finder")
        eventLogger.sendHiFinderActivatedEvent()
        requestLocationPermissionEvent.postValue(Unit)
    }

    /**
     * Hides the finder prompt without changing whether the finder is enabled.
     */
    fun hiFinderSkipClicked(): Job = viewModelScope.launch(ioDispatcher) {
        logger.d(FunctionalArea.HI_FINDER, "Skip Hi Finder")
        eventLogger.sendHiFinderSkippedEvent()
        setShouldFindMyHearingAidsBeDisplayedUseCase(false)
        displayNextRequisite()
    }

    /**
     * Requests location permission, just as hiFinderActivateClicked does, but sends a different
     * analytics event.
     */
    fun hiFinderNoPermissionContinueTrackingClicked(): Job = viewModelScope.launch(ioDispatcher) {
        logger.d(FunctionalArea.HI_FINDER, "Ask permissions for Hi Finder because of Continue Tracking")
        eventLogger.sendHiFinderContinueTrackingEvent()
        requestLocationPermissionEvent.postValue(Unit)
    }

    /**
     * Turns the finder off but leaves the prompt-display flag unchanged.
     */
    fun hiFinderNoPermissionStopTrackingClicked(): Job = viewModelScope.launch(ioDispatcher) {
        eventLogger.sendHiFinderStopTrackingEvent()
        logger.d(FunctionalArea.HI_FINDER, "Disable Find My Hearing Aids functionality")
        changeFindMyHearingAidsStateUseCase(false)
        displayNextRequisite()
    }

    /**
     * This no-argument overload only asks for fresh permission flags. The suspend overload below
     * does the actual decision.
     */
    private fun displayNextRequisite() {
        checkPermissionsEvent.postValue(Unit)
    }

    private suspend fun displayNextRequisite(
        notificationPermissionGranted: Boolean,
        locationPermissionGranted: Boolean,
        isLocationEnabled: Boolean,
    ) {
        // The use case receives a lambda that returns true when notification permission is
        // missing. It decides itself whether to call the lambda.
        val nextRequisite = getStartRequisiteUseCase {
            notificationPermissionGranted
                .not()
        }
        when (nextRequisite) {
            StartRequisite.NOTIFICATION_PERMISSIONS -> {
                // Clears the request flag at the moment the notification screen is shown, so that
                // state is stored before the user answers.
                setNeedsToRequestNotificationPermissionUseCase(false)
                setState(StartRequisiteScreen.NOTIFICATION_PERMISSIONS)
            }

            StartRequisite.CONNECTION_MANAGEMENT -> {
                // Records that the connection-management notice was shown as soon as it is put on
                // screen.
                setConnectionManagementWhatsNewAsDisplayedUseCase()
                setState(StartRequisiteScreen.CONNECTION_MANAGEMENT)
            }

            StartRequisite.HI_FINDER -> {
                setState(StartRequisiteScreen.HI_FINDER)
            }

            StartRequisite.HI_FINDER_CHECK_PERMISSIONS -> {
                logger.d(FunctionalArea.HI_FINDER, "HI Finder functionality enabled. Check Location permissions")
                // Both flags are needed. For example, if permission is granted but location is
                // turned off, the user stays on a finder screen and does not go home.
                if (locationPermissionGranted && isLocationEnabled) {
                    navigateHomeEvent.postValue(Unit)
                } else {
                    // Stay on the Hi Finder screen if it is already shown, otherwise show the missing permission screen
                    setState(
                        if (state.value != StartRequisiteScreen.HI_FINDER) {
                            StartRequisiteScreen.HI_FINDER_NO_PERMISSION
                        } else {
                            StartRequisiteScreen.HI_FINDER
                        }
                    )
                }
            }

            StartRequisite.HOME -> {
                navigateHomeEvent.postValue(Unit)
            }
        }
    }

    /**
     * The sole writer of state. Writing a MutableState triggers recomposition for any composable
     * reading getState().
     */
    private fun setState(state: StartRequisiteScreen) {
        this.state.value = state
    }
}
