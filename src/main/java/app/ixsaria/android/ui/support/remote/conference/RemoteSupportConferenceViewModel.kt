/*
 * Drives the remote support conference screen by turning the aggregate use case's conference,
 * audio, video and fitting flows, plus phone-side inputs, into Compose state, derived boolean
 * flows and one merged stream of dialog events. The init block starts the collectors. One passes
 * fitting state to StartRemoteSupportFittingStateCollector. The other pairs conference state with
 * dialog events until Finished and passes each pair to StartRemoteSupportConferenceStateCollector.
 * The setter methods push platform inputs into MutableStateFlows that the derived flows combine.
 * Mute and video toggles are replaced by a CALL_IN_PROGRESS dialog while a phone call runs during
 * a connected conference.
 */
package app.ixsaria.android.ui.support.remote.conference

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.support.remote.UiVideoConferenceState
import app.ixsaria.data.extensions.sendStartFittingEvent
import app.ixsaria.data.extensions.sendStopFittingEvent
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceType
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState
import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import app.ixsaria.domain.usecases.aggregates.RemoteSupportAggregateUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentActionEventUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile

class RemoteSupportConferenceViewModel @Inject constructor(
    internal val remoteSupportAggregateUseCase: RemoteSupportAggregateUseCase,
    getComponentActionEventUseCase: GetComponentActionEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    internal val eventLogger: EventLogger,
    private val logger: AppLogger
) : ViewModel() {

    /**
     * Set only by updateConferenceState: SPINNER at creation and on Starting, VERIFY_PIN on
     * VerifyPin, and one of the two conference screens on Connected, chosen by conference type.
     */
    enum class ScreenToShow {
        SPINNER, VERIFY_PIN, DATA_ONLY_CONFERENCE, VIDEO_CONFERENCE
    }

    /**
     * NONE works as a reset value: emitDialogEvent sends it before every real event, and the
     * derived sources emit it when their condition clears.
     */
    enum class DialogEvent {
        NONE, CONFIRM_END_SESSION, CALL_IN_PROGRESS, CALL_FAILED, INTERNET_OFF, VIDEO_OFF_BY_HCP
    }

    var screenToShow by mutableStateOf(
        ScreenToShow.SPINNER
    )
        private set

    /**
     * Holds the code from the last VerifyPin state and is not cleared when the conference moves
     * on.
     */
    var pinCode by mutableStateOf(String.empty())
        private set

    // it needs to be updated every time we get a snackbar
    private var fittingStateOfSnackBar: RemoteSupportFittingState? = null
    /**
     * Decides whether the snackbar should change by comparing the new fitting state with the one
     * last shown. For example, if STARTED was shown and STOPPED arrives, it is shown. If nothing
     * was shown yet, STOPPED is ignored, so a stop is only reported after a shown start.
     */
    fun updateSnackBar(
        fittingState: RemoteSupportFittingState?,
        uiConnectionState: UiHiConnectionState,
        updateSnackBar: (RemoteSupportFittingState?) -> Unit
    ) {
        if (fittingState != fittingStateOfSnackBar) {
            when (fittingState) {
                RemoteSupportFittingState.STARTING -> {
                    // STARTING is shown only while a side is connecting, and never straight after
                    // STARTED, so a late STARTING cannot replace a running fitting.
                    if (uiConnectionState.isOneConnecting() && fittingStateOfSnackBar != RemoteSupportFittingState.STARTED) {
                        updateSnackBar(fittingState, updateSnackBar)
                    }
                }

                RemoteSupportFittingState.STARTED -> {
                    // If neither side is connected yet, nothing is recorded, so a later call with
                    // the same STARTED is still treated as new.
                    if (uiConnectionState.isOneConnected()) {
                        updateSnackBar(fittingState, updateSnackBar)
                    }
                }

                RemoteSupportFittingState.STOPPED -> {
                    if (fittingStateOfSnackBar == RemoteSupportFittingState.STARTED) {
                        updateSnackBar(fittingState, updateSnackBar)
                    }
                }

                else -> {
                    // Covers null and every other state, which are shown without conditions.
                    updateSnackBar(fittingState, updateSnackBar)
                }
            }
        } else {
            // The same state arrived again: a STARTING snackbar that is still up is cleared with
            // null once no side is connecting any more.
            if (fittingStateOfSnackBar == RemoteSupportFittingState.STARTING && !uiConnectionState.isOneConnecting()) {
                updateSnackBar(null, updateSnackBar)
            }
        }
    }

    /**
     * Records what is shown before invoking the callback, so the next public call compares against
     * it.
     */
    private fun updateSnackBar(
        fittingStateForSnackBar: RemoteSupportFittingState?,
        updateSnackBar: (RemoteSupportFittingState?) -> Unit
    ) {
        fittingStateOfSnackBar = fittingStateForSnackBar
        updateSnackBar(fittingStateForSnackBar)
    }

    private fun UiHiConnectionState.isOneConnected() =
        leftConnectionState is ConnectionState.Connected || rightConnectionState is ConnectionState.Connected

    private fun UiHiConnectionState.isOneConnecting() =
        leftConnectionState is ConnectionState.Connecting || rightConnectionState is ConnectionState.Connecting

    /**
     * Only read here: it hides the connection status bar while fitting.
     */
    internal val isInFittingModeFlow = MutableStateFlow(false)
    private val internetConnectivityInfoFlow = MutableStateFlow<InternetConnectivityInfo?>(null)
    private val batteryFlow = MutableStateFlow<Double?>(null)

    private val isPhoneCallConnectedFlow = MutableStateFlow(false)
    internal val isConferenceStateFinishedFlow = MutableStateFlow(false)

    /**
     * Starts true, so the connection status bar stays hidden until a caller reports the connection
     * as lost.
     */
    private val isHisConnectionEstablishedFlow = MutableStateFlow(true)
    private val areHisReadyForFittingFlow = MutableStateFlow(false)
    private val isInternetCallFailedFlow = MutableStateFlow(false)

    val isConnectedToConferenceFlow = MutableStateFlow(false)
    val conferenceFittingStateFlow = MutableStateFlow<RemoteSupportFittingState?>(null)
    val conferenceFinishedTriggeredLE = ClickLiveEvent()
    /**
     * Takes the first reason of each error map and skips empty maps. Repeats of the same reason
     * are dropped.
     */
    val remoteSupportGenericErrorFlow: Flow<HiFailReason> =
        getComponentActionEventUseCase()
            .mapNotNull { componentErrors -> componentErrors.values.firstOrNull() }
            .distinctUntilChanged()

    /**
     * Any video state other than ON counts as disabled, OFF_BY_HCP included. The toggles read
     * first() of this flow to know the current value.
     */
    val conferenceStateFlow: Flow<UiVideoConferenceState> = combine(
        remoteSupportAggregateUseCase.getRemoteSupportConferenceAudioMutedUseCase(),
        remoteSupportAggregateUseCase.getRemoteSupportConferenceVideoStateUseCase(),
        isConnectedToConferenceFlow,
        ::Triple
    ).map { (audioMuted, videoState, isConnected) ->
        UiVideoConferenceState(
            isMicrophoneMuted = audioMuted,
            isVideoDisabled = videoState != RemoteSupportConferenceVideoState.ON,
            isConferenceConnected = isConnected
        )
    }

    /**
     * Visible only inside a conference, outside fitting mode, and while the hearing instrument
     * connection is reported as not established.
     */
    val isConnectionStatusBarVisibleFlow: Flow<Boolean> = combine(
        isConnectedToConferenceFlow,
        isInFittingModeFlow,
        isHisConnectionEstablishedFlow,
        ::Triple
    ).map { (isConnectedToConference, isInFittingMode, isConnectionEstablished) ->
        isConnectedToConference && !isInFittingMode && !isConnectionEstablished
    }

    /**
     * Has no replay and no buffer: with no subscriber an emitted event is dropped, otherwise emit
     * suspends until subscribers take it.
     */
    private val _dialogEventsFlow = MutableSharedFlow<DialogEvent>()

    /**
     * Re-evaluated on every change of either flag, so INTERNET_OFF turns back to NONE once the
     * call recovers or the conference disconnects.
     */
    private val connectivityEventFlow = combine(
        isConnectedToConferenceFlow,
        isInternetCallFailedFlow,
        ::Pair
    ).map { (isConnectedToConference, isInternetCallFailed) ->
        if (isConnectedToConference && isInternetCallFailed) {
            DialogEvent.INTERNET_OFF
        } else {
            DialogEvent.NONE
        }
    }

    /**
     * Every non-HCP state maps to NONE, and distinctUntilChanged keeps these from repeating NONE
     * while the video toggles on and off.
     */
    private val isVideoDisabledByHcpFlow =
        remoteSupportAggregateUseCase.getRemoteSupportConferenceVideoStateUseCase()
            .map { videoState ->
                if (videoState == RemoteSupportConferenceVideoState.OFF_BY_HCP) {
                    DialogEvent.VIDEO_OFF_BY_HCP
                } else {
                    DialogEvent.NONE
                }
            }
            .distinctUntilChanged()

    /**
     * The merged sources are independent, so a NONE from one can follow an event from another.
     * Consumers should act on the latest value.
     */
    val dialogEventsFlow: Flow<DialogEvent> = listOf(
        _dialogEventsFlow,
        connectivityEventFlow,
        isVideoDisabledByHcpFlow
    ).merge()

    /**
     * The onEach side effect only runs while something collects this flow. Each collection,
     * including the firstOrNull in executeIfNoCallIsInProgress, pushes the current interrupted
     * flag to the use case.
     */
    val isPhoneCallInProgressFlow: Flow<Boolean> = combine(
        isConnectedToConferenceFlow,
        isPhoneCallConnectedFlow,
        ::Pair
    ).map { (isConnectedToConference, isPhoneCallConnected) ->
        isConnectedToConference && isPhoneCallConnected
    }.onEach { isConferenceInterrupted ->
        remoteSupportAggregateUseCase.setRemoteSupportConferenceInterruptedUseCase(
            isConferenceInterrupted
        )
    }

    /**
     * True once the conference state reports finished while no conference is connected. The
     * filtered flow below emits only those true values.
     */
    private val isCallFailedWithUnknownReasonSource = combine(
        isConferenceStateFinishedFlow,
        isConnectedToConferenceFlow,
        ::Pair
    ).map { (isConferenceStateFinished, isConnectedToConference) ->
        isConferenceStateFinished && !isConnectedToConference
    }

    val isCallFailedWithUnknownReasonFlow: Flow<Boolean> =
        isCallFailedWithUnknownReasonSource.filter { it }

    /**
     * When set, background changes are not forwarded and a Finished conference does not fire the
     * hang-up event.
     */
    var leavingRemoteSupport = false

    init {
        startRemoteSupport()
        updatePhoneInfo()
    }

    /**
     * Reads the current muted value and requests its opposite, so a second tap before the state
     * updates requests the same value again.
     */
    fun toggleMuteState() {
        executeIfNoCallIsInProgress {
            remoteSupportAggregateUseCase.setRemoteSupportConferenceMutedAudioUseCase(
                !conferenceStateFlow.first().isMicrophoneMuted
            )
        }
    }

    fun toggleVideoState() {
        executeIfNoCallIsInProgress {
            remoteSupportAggregateUseCase.setRemoteSupportConferenceMutedVideoUseCase(
                !conferenceStateFlow.first().isVideoDisabled
            )
        }
    }

    private fun executeIfNoCallIsInProgress(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(ioDispatcher) {
            // The combined StateFlows yield their current value at once. A call during a connected
            // conference shows a dialog instead of running the block.
            if (isPhoneCallInProgressFlow.firstOrNull() == true) {
                emitDialogEvent(DialogEvent.CALL_IN_PROGRESS)
            } else {
                block()
            }
        }

    fun toggleCameraType() {
        viewModelScope.launch(ioDispatcher) {
            // Read synchronously through value, then the toggled camera type is requested.
            val cameraType =
                remoteSupportAggregateUseCase.getRemoteSupportConferenceCameraTypeUseCase().value
            remoteSupportAggregateUseCase.setRemoteSupportConferenceChangeCameraUseCase(cameraType.toggle())
        }
    }

    fun updateInternetCallFailed(failed: Boolean) {
        if (failed) {
            logger.v(FunctionalArea.REMOTE_SUPPORT, "Internet call failed")
        }
        // tryEmit on a MutableStateFlow always succeeds, so unlike the other setters no coroutine
        // is launched.
        isInternetCallFailedFlow.tryEmit(failed)
    }

    fun setInternetConnectivityInfo(internetConnectivityInfo: InternetConnectivityInfo) =
        viewModelScope.launch {
            logger.v(
                FunctionalArea.REMOTE_SUPPORT,
                "Internet connectivity info: $internetConnectivityInfo"
            )
            internetConnectivityInfoFlow.emit(
                internetConnectivityInfo
            )
        }

    fun setPhoneBattery(battery: Double) = viewModelScope.launch {
        batteryFlow.emit(
            battery
        )
    }

    fun setIsPhoneCallConnected(isPhoneCallConnected: Boolean) =
        viewModelScope.launch {
            isPhoneCallConnectedFlow.emit(
                isPhoneCallConnected
            )
        }

    private fun updatePhoneInfo() {
        viewModelScope.launch(ioDispatcher) {
            // Waits until both connectivity info and battery have a non-null value. After that,
            // each change of any of the three reruns UpdatePhoneInfoAction with the latest values.
            // The empty collect() only keeps the flow running.
            combine(
                isConnectedToConferenceFlow,
                internetConnectivityInfoFlow.filterNotNull(),
                batteryFlow.filterNotNull()
            ) { isConnectedToConference, internetConnectivityInfo, battery ->
                UpdatePhoneInfoAction(this@RemoteSupportConferenceViewModel)(
                    isConnectedToConference, internetConnectivityInfo, battery
                )
            }.collect()
        }
    }

    fun setApplicationInBackground(isInBackground: Boolean) {
        // While the user is leaving, background changes are no longer forwarded to the use case.
        if (!leavingRemoteSupport) {
            viewModelScope.launch(ioDispatcher) {
                remoteSupportAggregateUseCase.setRemoteSupportApplicationInBackgroundUseCase(
                    isInBackground
                )
            }
        }
    }

    private fun startRemoteSupport() {
        viewModelScope.launch(ioDispatcher) {
            remoteSupportAggregateUseCase.getRemoteSupportFittingStateUseCase()
                .collect(StartRemoteSupportFittingStateCollector<Unit>(this@RemoteSupportConferenceViewModel))
        }
        viewModelScope.launch(ioDispatcher) {
            // combine emits once both sources have a value. The dialog side gets one at once from
            // the StateFlow-based connectivity source.
            combine(
                remoteSupportAggregateUseCase.getRemoteSupportConferenceStateUseCase(),
                dialogEventsFlow
            ) { conferenceState, dialogEvent ->
                Pair(conferenceState, dialogEvent)
            }.transformWhile { value ->
                emit(value)
                // transformWhile emits the Finished pair before stopping, so the collector sees
                // Finished exactly once and no later dialog events reach it.
                value.first != RemoteSupportConferenceState.Finished
            }.collect(StartRemoteSupportConferenceStateCollector<Unit>(this@RemoteSupportConferenceViewModel))
        }
    }

    internal suspend fun updateConferenceState(conferenceScreenState: RemoteSupportConferenceState) {
        logger.i(
            FunctionalArea.REMOTE_SUPPORT,
            "Conference state: $conferenceScreenState"
        )
        when (conferenceScreenState) {
            // Starting clears the connected flag, which hides every connected-only dialog, status
            // bar and call-in-progress condition.
            RemoteSupportConferenceState.Starting -> {
                isConnectedToConferenceFlow.emit(
                    false
                )
                screenToShow = ScreenToShow.SPINNER
            }

            is RemoteSupportConferenceState.VerifyPin -> {
                pinCode = conferenceScreenState.pinCode
                screenToShow = ScreenToShow.VERIFY_PIN
            }

            is RemoteSupportConferenceState.Connected -> {
                isConnectedToConferenceFlow.emit(
                    true
                )
                screenToShow =
                    if (conferenceScreenState.conferenceType == RemoteSupportConferenceType.DATA_ONLY) {
                        ScreenToShow.DATA_ONLY_CONFERENCE
                    } else {
                        ScreenToShow.VIDEO_CONFERENCE
                    }
            }

            // The connected flag is left as it was. A following Finished can then still fire the
            // hang-up event.
            RemoteSupportConferenceState.StoppedByError -> {
                emitDialogEvent(DialogEvent.CALL_FAILED)
            }

            RemoteSupportConferenceState.StoppedByUserHangUp,
            RemoteSupportConferenceState.StoppedByHcp -> {
                // Both user hang-up and HCP stop end the screen through the same live event.
                conferenceFinishedTriggeredLE.postFireEvent()
            }

            RemoteSupportConferenceState.Finished -> {
                // A connected conference that finishes (the audiologist's hang-up can pass unseen, as the SDK
                // stops within milliseconds) ends as a hang-up does, unless the user is already leaving it.
                if (isConnectedToConferenceFlow.value && !leavingRemoteSupport) {
                    conferenceFinishedTriggeredLE.postFireEvent()
                }
            }
        }
    }

    fun isHisConnectionEstablished(isHisConnectionEstablished: Boolean) =
        viewModelScope.launch {
            isHisConnectionEstablishedFlow.emit(
                isHisConnectionEstablished
            )
        }

    fun areHisReadyForFitting(areHisReadyForFitting: Boolean) = viewModelScope.launch {
        areHisReadyForFittingFlow.emit(
            areHisReadyForFitting
        )
    }

    fun endSessionRequested() = viewModelScope.launch {
        emitDialogEvent(DialogEvent.CONFIRM_END_SESSION)
    }

    /**
     * Only STARTED and STOPPED are logged; every other state is ignored.
     */
    internal fun EventLogger.logEvent(state: RemoteSupportFittingState) {
        when (state) {
            RemoteSupportFittingState.STARTED -> sendStartFittingEvent()
            RemoteSupportFittingState.STOPPED -> sendStopFittingEvent()
            else -> {}
        }
    }

    private suspend fun emitDialogEvent(event: DialogEvent) {
        // Sending NONE first separates two identical events in a row, so each still reaches
        // consumers as a change.
        _dialogEventsFlow.emit(DialogEvent.NONE)
        _dialogEventsFlow.emit(event)
    }
}
