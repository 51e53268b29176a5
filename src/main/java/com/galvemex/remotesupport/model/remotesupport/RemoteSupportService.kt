/*
 * Coordinates a remote support session: it joins a room by rendezvous ids, joins the conference
 * once the caller accepts the HCP, and binds fitting while the conference is started. It reduces
 * the room and conference GeneralState values to a single RemoteSupportStatus and pushes it to
 * registered observers. Callers are expected to call startWithIds, then acceptHcpWithViewAndMedia,
 * then stop. Most callbacks post their work to the main thread, where updateWithError rebuilds the
 * status from the did* binding flags and the last known states. Device and connection details are
 * collected in one ConnectionInfo and sent through the room when a setter reports a change.
 */
package com.galvemex.remotesupport.model.remotesupport

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.galvemex.remotesupport.common.dto.ConnectionInfo
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.remotesupport.common.dto.GeneralStatus.StoppedReason
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.model.authentication.RSAuthentication
import com.galvemex.remotesupport.model.conference.Conference
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver.State
import com.galvemex.remotesupport.model.conference.ConferenceDelegate
import com.galvemex.remotesupport.model.configuration.RSConfiguration
import com.galvemex.remotesupport.model.fitting.Fitting
import com.galvemex.remotesupport.model.fitting.FittingObserver
import com.galvemex.remotesupport.model.room.Room
import com.galvemex.remotesupport.model.room.RoomObserver

import java.util.HashMap

class RemoteSupportService(
    private val authentication: RSAuthentication,
    private val room: Room,
    private val conference: Conference,
    private val fitting: Fitting,
    private val configuration: RSConfiguration
) : RoomObserver, ConferenceDelegate, FittingObserver, ConferenceAudioVideoObserver {

    private val TAG = "RemoteSupportService"

    /**
     * Set only while conference.bindDelegate is running.
     */
    private var bindingConference = false
    /**
     * Each did* flag holds the Boolean returned by the last bind or unbind call for that
     * component, and the flags decide which branch updateWithError takes.
     */
    private var didBindRoom = false
    private var didBindConference = false
    private var didBindFitting = false
    private var didRegisterAudioVideo = false

    /**
     * Nullable, and a null state is reported as STOPPED; it starts as STOPPED before any
     * conference is bound.
     */
    private var conferenceState: GeneralState? = GeneralState.STOPPED
    /**
     * Kept across updates and copied into every status built, including room-only statuses, until
     * a later conference change replaces it.
     */
    private var conferenceStoppedReason: StoppedReason = StoppedReason.INVALID

    private var hcpInfo: HcpInfo? = null

    private val connectionInformation = ConnectionInfo()
    private var roomState: GeneralState = GeneralState.STOPPED
    private val observers = mutableListOf<RemoteSupportObserver>()
    /**
     * Last published status, used to drop repeats; a new observer is initialized with it.
     */
    private var status: RemoteSupportStatus = RemoteSupportStatus(RemoteSupportState.STOPPED, StoppedReason.INVALID, null)

    /**
     * Latest reachability from setInternetReachability; acceptInternetReachability is a snapshot
     * taken at accept time so a later conference stop can be compared against it.
     */
    private var internetReachability = InternetReachability.Interrupted
    private var acceptInternetReachability: InternetReachability = InternetReachability.Interrupted
    /**
     * While true, room state changes are published; accepting the HCP sets it false so that later
     * room updates only refresh roomState and hcpInfo.
     */
    private var updateRoomState = true

    /**
     * Posting to the main looper runs updates on the main thread after the current call returns,
     * so observers are notified there.
     */
    private val handler = Handler(Looper.getMainLooper())
    // ---------------------------------------------------------------------------------------------

    // MARK: - public functions

    fun registerObserver(observer: RemoteSupportObserver): Boolean {
        // A duplicate registration returns true without initializing the observer a second time.
        if (observers.contains(observer)) {
            Model.Log.w(TAG, toPublic("registerObserver() contains: true, observer: $observer"))
            return true
        }

        Model.Log.i(TAG, toPublic("registerObserver() observer: $observer"))
        // The observer is added only if it accepts the current status; if it returns false, it is
        // not kept and gets no later updates.
        if (observer.initializeRemoteSupportStatus(status)) {
            observers.add(observer)
            return true
        }
        Model.Log.w(TAG, toPublic("registerObserver() initialize: false, observer: $observer"))
        return false
    }

    fun unregisterObserver(observer: RemoteSupportObserver): Boolean {
        if (observers.remove(observer)) {
            Model.Log.i(TAG, toPublic("unregisterObserver() observer: $observer"))
        } else {
            Model.Log.w(TAG, toPublic("unregisterObserver() contains: false, observer: $observer"))
        }
        return false
    }

    /**
     * Ignored, apart from an error log, while a room is already bound. Any earlier status is
     * replaced with STOPPED without notifying observers, ids are cleared before the new list is
     * set, and didBindRoom takes bindObserver's result, so a failed bind lets a later call retry.
     */
    fun startWithIds(rendezvousIds: List<String>) {
        if (!didBindRoom) {
            Model.Log.i(TAG, toPublic("startWithIds() rendezvousIds:"), toPrivate(rendezvousIds))
            status = RemoteSupportStatus(RemoteSupportState.STOPPED, StoppedReason.INVALID, null)
            room.resetIds()
            room.setRendezvousIds(rendezvousIds)
            didBindRoom = room.bindObserver(this)
            updateRoomState = true
        } else {
            Model.Log.e(
                TAG,
                toPublic("startWithIds() didBindRoom: true, startWithIds() rendezvousIds:"),
                toPrivate(rendezvousIds)
            )
        }
    }

    /**
     * Does nothing unless a room is bound. The conference delegate and the audio/video observer
     * are each bound at most once, guarded by their flags, so a repeat call only refreshes the
     * reachability snapshot.
     */
    fun acceptHcpWithViewAndMedia(view: ViewGroup, audioMuted: Boolean, videoMuted: Boolean) {
        if (didBindRoom) {
            Model.Log.i(TAG, toPublic("acceptHcpWithView()"))
            if (!didBindConference) {
                bindingConference = true
                // didBindConference is assigned only after bindDelegate returns, so any callback
                // issued during the call still sees it as false.
                didBindConference = conference.bindDelegate(this, view, audioMuted, videoMuted)
                bindingConference = false
            }
            if (!didRegisterAudioVideo) {
                didRegisterAudioVideo = conference.registerAudioVideoObserver(this)
            }
            acceptInternetReachability = internetReachability
            updateRoomState = false
        } else {
            Model.Log.e(TAG, toPublic("acceptHcpWithView() didBindRoom: false"))
        }
    }

    /**
     * Unbinds synchronously, then posts a status recomputation. With nothing left bound, this
     * resolves to STOPPED, and observers hear of it only if the status changed.
     */
    fun stop() {
        Model.Log.i(TAG, toPublic("stop()"))
        cleanup()
        handler.post {
            updateWithError(null)
        }
    }

    /**
     * Unlike stop(), the posted error path always notifies every observer with STOPPED and the
     * error, and calls cleanup again, which only touches bindings still flagged.
     */
    fun stop(error: RemoteSupportError) {
        Model.Log.i(TAG, toPublic("stop()"))
        cleanup()
        handler.post {
            updateWithError(error)
        }
    }

    fun setToken(token: String) {
        Model.Log.i(TAG, toPublic("setToken() token:"), toPrivate(token))
        authentication.setToken(token)
    }

    fun resetTokenWithError(error: RemoteSupportError?) {
        Model.Log.e(TAG, toPublic("resetTokenWithError() error: $error"))
        authentication.resetToken(error)
    }

    fun setInternetReachability(status: InternetReachabilityStatus) {
        // Example: ViaWWAN with technology null gives "unknown", ViaWiFi gives "WIFI", and any
        // other reachability gives "unknown".
        val connectionType = when (status.reachability) {
            InternetReachability.ViaWWAN -> status.technology ?: "unknown"
            InternetReachability.ViaWiFi -> "WIFI"
            else -> "unknown"
        }
        Model.Log.i(
            TAG,
            toPublic("setInternetReachability() reachability: ${status.reachability}, technology: ${status.technology}, connectionType: $connectionType")
        )
        // Info is sent only when the setter returns true; the reachability field is updated
        // afterwards, whether or not anything was sent.
        if (connectionInformation.setConnectionType(connectionType)) {
            sendConnectionInformation()
        }
        internetReachability = status.reachability
    }

    fun setConnectionStrength(connectionStrength: Double) {
        Model.Log.i(TAG, toPublic("setConnectionStrength() connectionStrength: $connectionStrength"))
        if (connectionInformation.setConnectionStrength(connectionStrength)) {
            sendConnectionInformation()
        }
    }

    fun setBatteryStatus(status: Double) {
        Model.Log.i(TAG, toPublic("setBatteryStatus() status: $status"))
        if (connectionInformation.setBatteryStatus(status)) {
            sendConnectionInformation()
        }
    }

    fun setConnectionStrengthAndBatteryStatus(connectionStrength: Double, batteryStatus: Double) {
        Model.Log.i(TAG, toPublic("setConnectionStrengthAndBatteryStatus() connectionStrength: $connectionStrength, batteryStatus: $batteryStatus"))
        // The infix or evaluates both setters, so the battery value is stored even when the
        // strength setter already returned true; || would skip it.
        val doSendConnectionInformation = connectionInformation.setConnectionStrength(connectionStrength) or
            connectionInformation.setBatteryStatus(batteryStatus)
        if (doSendConnectionInformation) {
            sendConnectionInformation()
        }
    }

    fun setApplicationInBackground(applicationInBackground: Boolean) {
        Model.Log.i(TAG, toPublic("setApplicationInBackground() applicationInBackground: $applicationInBackground"))
        // Forwarded to the conference even when none is bound, and also reflected in the
        // connection info.
        conference.setBackground(applicationInBackground)
        if (connectionInformation.setIsAppInBackground(applicationInBackground)) {
            sendConnectionInformation()
        }
    }

    fun setInterruption(interruption: Boolean) {
        Model.Log.i(TAG, toPublic("setInterruption() interruption: $interruption"))
        conference.setInterruption(interruption)
    }
    // ---------------------------------------------------------------------------------------------

    // MARK: - RoomObserver implementation

    override fun initializeRoomState(
        generalState: GeneralState?,
        authenticationToken: String?,
        roomId: String?,
        payload: Any?,
        info: HashMap<String, String>?,
    ): Boolean {
        // Unlike the other room callback, this runs on the caller's thread and returns true,
        // accepting the binding. A null generalState throws here, and only the status update is
        // posted.
        Model.Log.i(TAG, toPublic("initializeRoomState() generalState: $generalState, info: $info"))
        roomState = generalState!!
        hcpInfo = hcpInfo(info)
        handler.post {
            updateWithError(null)
        }
        return true
    }

    override fun didChangeRoomState(
        generalState: GeneralState?,
        authenticationToken: String?,
        roomId: String?,
        payload: Any?,
        info: HashMap<String, String>?,
        error: RemoteSupportError?,
    ) {
        // The bound check runs inside the posted block, so changes that arrive before a post and
        // are handled after cleanup are dropped.
        handler.post {
            if (!didBindRoom) {
                Model.Log.e(
                    TAG,
                    toPublic("didChangeRoomState() didBindRoom: false, didChangeRoomState() generalState: $generalState, info: $info, error: $error")
                )
                return@post
            }
            Model.Log.i(TAG, toPublic("didChangeRoomState() generalState: $generalState, info: $info, error: $error"))
            // State and HCP details are always stored, so a later status build uses them even when
            // publishing is suppressed after accept.
            roomState = generalState!!
            hcpInfo = hcpInfo(info)
            if (updateRoomState) {
                updateWithError(error)
            }
        }
    }
    // ---------------------------------------------------------------------------------------------

    // MARK: - ConferenceDelegate and ConferenceAudioVideoObserver implementation

    override fun initializeConferenceState(generalState: GeneralState?): Boolean {
        // Runs updateWithError synchronously instead of posting it. If it is called before
        // bindDelegate has returned, didBindConference is still false and the status comes from
        // the room branch.
        Model.Log.i(TAG, toPublic("initializeConferenceState() generalState: $generalState"))
        conferenceState = generalState
        updateWithError(null)
        return true
    }

    override fun conferenceStateDidChange(generalState: GeneralState?, stoppedReason: StoppedReason?, error: RemoteSupportError?) {

        Model.Log.i(TAG, toPublic("conferenceStateDidChange() generalState: $generalState, " + "stoppedReason: $stoppedReason, error: $error"))
        handler.post {
            if (!didBindConference) {
                Model.Log.w(
                    TAG,
                    toPublic("conferenceStateDidChange() didBindConference: false, generalState: $generalState, stoppedReason: $stoppedReason, error: $error")
                )
                return@post
            }
            conferenceState = generalState
            // A null reason is stored as INVALID, and that value goes into every following status.
            conferenceStoppedReason = stoppedReason ?: StoppedReason.INVALID
            // Example: the HCP was accepted on ViaWiFi and reachability is now ViaWWAN. A
            // conference stop with no error is then reported as a "Internet reachability has
            // changed" error, which takes the error path and unbinds everything.
            if (error == null && generalState == GeneralState.STOPPED && internetReachability != acceptInternetReachability) {
                // The reachability differs from the one at accept time, so report that as the stop cause.
                Model.Log.e(
                    TAG,
                    toPublic("conferenceStateDidChange() generalState: $generalState, stoppedReason: $stoppedReason, internetReachability: $internetReachability, acceptInternetReachability: $acceptInternetReachability")
                )
                updateWithError(RemoteSupportError("Internet reachability has changed"))
            } else {
                Model.Log.i(TAG, toPublic("conferenceStateDidChange() generalState: $generalState, stoppedReason: $stoppedReason, error: $error"))
                updateWithError(error)
            }
        }
    }

    /**
     * Mute changes are applied only while the audio/video observer is registered, and the room is
     * sent the info only when the mute flag actually changed.
     */
    override fun didChangeAudioState(audioState: State?) {
        handler.post {
            if (!didRegisterAudioVideo) {
                return@post
            }
            if (connectionInformation.setIsAudioMuted(mapMuteState(audioState))) {
                sendConnectionInformation()
            }
        }
    }

    override fun didChangeVideoState(videoState: State?, localVideoView: View?, isRemoteInitiated: Boolean) {
        handler.post {
            if (!didRegisterAudioVideo) {
                return@post
            }
            if (connectionInformation.setIsVideoMuted(mapMuteState(videoState))) {
                sendConnectionInformation()
            }
        }
    }

    /**
     * Initial audio and video mute states. Using or makes both setters run, so a single send
     * covers both changes, and returning true accepts the registration.
     */
    override fun initialize(audioState: State?, videoState: State?, localVideoView: View?): Boolean {
        val doSendConnectionInformation = connectionInformation.setIsAudioMuted(mapMuteState(audioState)) or
            connectionInformation.setIsVideoMuted(mapMuteState(videoState))
        if (doSendConnectionInformation) {
            sendConnectionInformation()
        }
        return true
    }

    /**
     * Any state other than MUTED, including null, counts as unmuted.
     */
    private fun mapMuteState(state: State?) = (state == State.MUTED)
    // ---------------------------------------------------------------------------------------------

    // MARK: - FittingObserver implementation
    override fun initializeFittingState(generalState: GeneralState?): Boolean {
        // Fitting binding is always accepted, and fitting state changes do not affect the status.
        return true
    }

    override fun didChangeFittingState(generalState: GeneralState?, error: RemoteSupportError?) { }
    // ---------------------------------------------------------------------------------------------


    // MARK: - private functions
    private fun hcpInfo(info: HashMap<String, String>?): HcpInfo? {
        // Null info gives null, which clears any earlier HCP details.
        if (info == null) {
            return null
        }
        // When the anonymous flag is "true", names are dropped, but the session id and image URL
        // are still taken.
        val (firstName, lastName) = if ("true" == info["PRESENCE_INFO_IS_ANONYMOUS"]) {
            Pair(null, null)
        } else {
            Pair(info["PRESENCE_INFO_FIRST_NAME"], info["PRESENCE_INFO_LAST_NAME"])
        }
        val newHcpInfo =
            HcpInfo(
                firstName = firstName,
                lastName = lastName,
                sessionId = info["PRESENCE_INFO_SESSION_ID"],
                imageUrl = info["PRESENCE_INFO_IMAGE_URL"]
            )
        return newHcpInfo
    }

    /**
     * Central status builder. With an error, observers are always notified, even with an unchanged
     * status. Without one, the conference state decides while the conference is bound, otherwise
     * the room state decides, and the result is published only if it differs from the last status.
     */
    private fun updateWithError(error: RemoteSupportError?) {
        if (error != null) {
            // The error status carries no HCP details and reuses the last conference stop reason.
            status = RemoteSupportStatus(RemoteSupportState.STOPPED, conferenceStoppedReason, null)
            cleanup()
            observers.forEach {
                it.didChangeRemoteSupportStatus(status, error)
            }
        } else {
            var state: RemoteSupportState
            var hcpInfo: HcpInfo?
            if (didBindConference) {
                when (conferenceState) {
                    GeneralState.STARTING -> {
                        // Example: a conference already in CONFERENCE or VERIFYING_PIN_CODE that
                        // goes back to STARTING is reported as RESTARTING; from any other status
                        // it is STARTING.
                        state = if (status.state == RemoteSupportState.CONFERENCE || status.state == RemoteSupportState.VERIFYING_PIN_CODE) {
                            RemoteSupportState.RESTARTING
                        } else {
                            RemoteSupportState.STARTING
                        }
                        hcpInfo = this.hcpInfo
                        // The data-only and verification code notifications fire on every pass
                        // through these branches, even when the status itself is unchanged and not
                        // republished.
                        publishDataOnlyStatus(false)
                    }
                    GeneralState.STARTED -> {
                        state = RemoteSupportState.CONFERENCE
                        hcpInfo = this.hcpInfo
                    }
                    GeneralState.STOPPING -> {
                        state = RemoteSupportState.STOPPING
                        hcpInfo = null
                    }
                    GeneralState.VERIFY_PIN_CODE -> {
                        state = RemoteSupportState.VERIFYING_PIN_CODE
                        hcpInfo = this.hcpInfo
                        publishDataOnlyStatus(true)
                        publishVerificationCode()
                    }
                    GeneralState.STOPPED -> {
                        state = RemoteSupportState.STOPPED
                        hcpInfo = null
                    }
                    null -> {
                        state = RemoteSupportState.STOPPED
                        hcpInfo = null
                    }
                }
                // While the conference is started, fitting is bound once and the connection info
                // is resent on each update; in any other state, a bound fitting is released.
                if(conferenceState == GeneralState.STARTED) {
                    if(!didBindFitting) {
                        didBindFitting = fitting.bindObserver(this)
                    }
                    sendConnectionInformation()
                }
                else {
                    if(didBindFitting) {
                        didBindFitting = fitting.unbindObserver(this)
                    }
                }
            } else if (didBindRoom) {
                // Room-only mapping before the conference is bound: STARTING means searching,
                // STARTED means an HCP was found and is being called, and both stopping states and
                // null count as STOPPED.
                when (roomState) {
                    GeneralState.STARTING -> {
                        state = RemoteSupportState.LOOKING_FOR_HCP
                        hcpInfo = null
                    }
                    GeneralState.STARTED -> {
                        state = RemoteSupportState.CALLING_HCP
                        hcpInfo = this.hcpInfo
                    }
                    GeneralState.VERIFY_PIN_CODE -> {
                        state = RemoteSupportState.VERIFYING_PIN_CODE
                        hcpInfo = this.hcpInfo
                    }
                    GeneralState.STOPPING, GeneralState.STOPPED -> {
                        state = RemoteSupportState.STOPPED
                        hcpInfo = null
                    }
                    else -> {
                        state = RemoteSupportState.STOPPED
                        hcpInfo = null
                    }
                }
            } else {
                state = RemoteSupportState.STOPPED
                hcpInfo = null
            }

            // This local shadows the field and is compared with equals, so only a real change
            // reaches observers.
            val status = RemoteSupportStatus(state, conferenceStoppedReason, hcpInfo)

            /* NOTE: don't publish same status twice. Some updateWithError() calls take place when
             * a state change has not really happened
             */
            if (status != this.status) {
                this.status = status
                observers.forEach { it.didChangeRemoteSupportStatus(status, null) }
            }
        }
    }
    /**
     * Releases in order: fitting, audio/video, conference, then room. Each flag takes whatever the
     * unbind call returns, and components not flagged as bound are skipped.
     */
    private fun cleanup() {
        Model.Log.i(TAG, toPublic("cleanup()"))
        if (didBindFitting) {
            didBindFitting = fitting.unbindObserver(this)
        }
        if (didRegisterAudioVideo) {
            didRegisterAudioVideo = conference.unregisterAudioVideoObserver(this)
        }
        if (didBindConference) {
            didBindConference = conference.unbindDelegate(this)
        }
        if (didBindRoom) {
            didBindRoom = room.unbindObserver(this)
        }
    }

    /**
     * Connection info always goes through the room, even during a conference.
     */
    private fun sendConnectionInformation() = room.sendConnectionInfo(connectionInformation)

    private fun publishVerificationCode() {
        val code = conference.verificationCode()
        // The non-null assertion runs once per observer, so a null code throws only when at least
        // one observer is registered.
        observers.forEach { it.verificationCodeGenerated(code!!) }
    }

    private fun publishDataOnlyStatus(status: Boolean) {
        observers.forEach { it.dataOnlyStatus(status) }
    }
    // ---------------------------------------------------------------------------------------------
}
