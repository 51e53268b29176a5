/*
 * Runs one video conference session for a room on a private background thread: every public call
 * except the PIN getter and the two empty video methods is posted to one Handler, so the listener
 * list, the per-connection flags and the remote peer id are only changed from that thread. start
 * builds a VideoChatFragment callback whose methods relay peer-connection state, token refreshes
 * and local mute changes back onto the same thread. It then applies the presence payload as
 * configuration, starts local media and then joins. Connection states become GeneralStatus updates
 * for every registered ConferenceListener, while the session reporter and data stream are started
 * or reset alongside. stop leaves the conference and stops local media before reporting STOPPED,
 * and start takes effect only once until stop clears localMediaStarted.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.manager.conference.ConferenceListener
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationManager
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationResponse
import com.galvemex.remotesupport.manager.liveswitch.configuration.Result
import com.galvemex.remotesupport.manager.liveswitch.extensions.unwrapActivity
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReporter

import fm.liveswitch.ConnectionState
import fm.liveswitch.EncodingInfo
import fm.liveswitch.IceServer
import fm.liveswitch.VideoEncodingConfig

/**
 * Implements the public conference interface of the same simple name, so the supertype is written
 * fully qualified to tell it apart from this class.
 */
internal class ConferenceManager(
        val context: Context,
        val log: PrivacyLogger,
        val fittingSessionReporter: FittingSessionReporter,
        val configurationManager: ConfigurationManager
) : com.galvemex.remotesupport.manager.conference.ConferenceManager {
    private val TAG = "ConferenceManager"
    /**
     * Backs handler; it is started in init, and posted blocks run on it one at a time in the order
     * they were posted.
     */
    private val thread: HandlerThread = HandlerThread("ConferenceManager")
    /**
     * Notified in registration order; an ArrayList keeps duplicates, so a listener added twice is
     * notified twice.
     */
    private val listeners = ArrayList<ConferenceListener>()
    private val app = App.getInstance(context)
    /**
     * Keyed by connection id: false once the connection reaches Initializing, true once Connected,
     * removed on Failing or Closing. Only a true entry lets Closing report STOPPING.
     */
    private val connectionSuccessful = HashMap<String, Boolean>()
    // Tracks whether the remote peer's audio/video was muted from here, so that only such a mute gets undone.
    private var didMuteRemoteVideo = false
    private var didMuteRemoteAudio = false
    /**
     * Content description of the most recently registered remote view; both remote mute calls do
     * nothing while it is null.
     */
    private var remoteId: String? = null
    private val handler: Handler
    /**
     * Set when start runs its setup and cleared by stop; it blocks a second start and decides
     * whether stop leaves the conference first.
     */
    private var localMediaStarted = false

    /************* Conference Interface *************/

    init {
        // HandlerThread returns no looper before it is started, so start must come before the
        // Handler is built from thread.looper.
        thread.start()
        handler = Handler(thread.looper)
        app.setLogger(log)
    }

    /**
     * Posted like every other change, so the list is only mutated on the handler thread; a
     * listener added after a status change does not receive that earlier change.
     */
    override fun addListener(conferenceListener: ConferenceListener) {
        handler.post {
            log.info(TAG,"addListener()".toPublic())
            listeners.add(conferenceListener)
        }
    }

    /**
     * A call made while localMediaStarted is true only logs. audioMuted and videoMuted are applied
     * only once local media has started, right after the join is requested rather than after it
     * completes.
     */
    override fun start(parameters: Map<String, Any>, presencePayload: Any, authToken: String, roomId: String,
                       videoContainer: ViewGroup, audioMuted: Boolean, videoMuted: Boolean) {
        handler.post {
            log.info(
                    TAG,
                    "start() roomId".toPublic(), roomId.toPrivate(),
                    "authToken:".toPublic(), authToken.toPrivate(),
                    "presencePayload:".toPublic(), presencePayload.toString().toPrivate(),
                    "parameters:".toPublic(), parameters.toPrivate()
            )
            if (!localMediaStarted) {
                // Listeners see STARTING before any media work; STARTED only follows when a peer
                // connection reports Connected.
                notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STARTING, null),
                        GeneralStatus.StoppedReason.INVALID)

                app.setSpeakerAsOutput()

                // Callback handed to app; each method that touches state or listeners re-posts its
                // work to handler, so it runs in order with the public calls.
                val videoChatFragment: VideoChatFragment = object : VideoChatFragment {
                    override fun getContainer() = videoContainer
                    override fun getActivity() = videoContainer.context.unwrapActivity()

                    override fun registerLocalContextMenu(view: View, encodings: Array<out VideoEncodingConfig>) {
                        log.info(TAG, "registerLocalContextMenu() contentDescription: ${view.contentDescription}".toPublic())
                    }

                    override fun registerRemoteContextMenu(view: View, encodings: Array<EncodingInfo>?) {
                        handler.post {
                            // The view's content description serves as the remote peer id;
                            // registering a view also clears both did-mute flags, so an unmute is
                            // never sent to a peer that was not muted from here.
                            remoteId = view.contentDescription.toString()
                            didMuteRemoteVideo = false
                            didMuteRemoteAudio = false
                            log.info(TAG, "registerRemoteContextMenu() remoteId:".toPublic(), remoteId.toPrivate())
                        }
                    }

                    override fun onDidChangePeerConnection(connectionState: ConnectionState, connectionId: String,
                                                           connectionRemoteClosed: Boolean, description: String, isDataOnly: Boolean, dataOnlyState: DataOnlyCallState) {
                        handler.post {
                            when (connectionState) {
                                ConnectionState.New -> log.info(TAG, "onDidChangePeerConnection() state: New, tag: $connectionId, error: $description".toPublic())
                                ConnectionState.Initializing -> {
                                    log.info(TAG, "onDidChangePeerConnection() state: Initializing, tag: $connectionId, error: $description".toPublic())
                                    // Marks the connection as seen but not yet successful, so a
                                    // Closing before Connected reports nothing.
                                    connectionSuccessful[connectionId] = false
                                }
                                ConnectionState.Connecting -> log.info(TAG, "onDidChangePeerConnection() state: Connecting, tag: $connectionId, error: $description".toPublic())
                                ConnectionState.Connected -> {
                                    log.info(TAG, "onDidChangePeerConnection() state: Connected, tag: $connectionId, error: $description".toPublic())
                                    connectionSuccessful[connectionId] = true
                                    // A data-only connection forces local audio and video mute,
                                    // and the reported state follows dataOnlyState: VERIFY_PIN
                                    // gives VERIFY_PIN_CODE, VERIFICATION_COMPLETED gives STARTED.
                                    if (isDataOnly) {
                                        // These calls post new blocks to handler, so the mutes run
                                        // after this block, after the status notification below.
                                        muteAudio(true)
                                        muteVideo(true, false)
						                when(dataOnlyState) {
							                DataOnlyCallState.VERIFY_PIN -> notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.VERIFY_PIN_CODE, null), GeneralStatus.StoppedReason.INVALID)
							                DataOnlyCallState.VERIFICATION_COMPLETED -> notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STARTED, null), GeneralStatus.StoppedReason.INVALID)
                                        }
					                } else {
						                notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STARTED, null), GeneralStatus.StoppedReason.INVALID)
					                }
					                // Started on every Connected, whether the connection is
					                // data-only or not.
					                fittingSessionReporter.start()
                                }
                                ConnectionState.Failing -> {
                                    log.info(TAG, "onDidChangePeerConnection() state: Failing, tag: $connectionId, error: $description".toPublic())
                                    // Dropping the entry means a later Closing of this connection
                                    // is not reported as a stop.
                                    connectionSuccessful.remove(connectionId)
                                    app.fittingApp.resetDataStream()
                                }
                                ConnectionState.Failed -> {
                                    log.error(TAG, "onDidChangePeerConnection() state: Failed, tag: $connectionId, error: $description".toPublic())
                                    // Failed maps back to STARTING rather than a stopped state, so
                                    // listeners see the session as still being set up.
                                    notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STARTING, null),
                                            GeneralStatus.StoppedReason.INVALID)
                                }
                                ConnectionState.Closing -> {
                                    log.info(TAG, "onDidChangePeerConnection() state: Closing, tag: $connectionId, error: $description".toPublic())
                                    // Example: a connection that reached Connected and is closed
                                    // with connectionRemoteClosed true gives STOPPING with
                                    // REMOTEHANGUP; closed from this side it gives STOPPING with
                                    // INVALID; one that never connected, or already failed,
                                    // reports nothing.
                                    when {
                                        // an established connection closed by the remote side
                                        connectionRemoteClosed && java.lang.Boolean.TRUE == connectionSuccessful[connectionId] -> {
                                            notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STOPPING, null),
                                                    GeneralStatus.StoppedReason.REMOTEHANGUP)
                                            app.fittingApp.resetDataStream()
                                            fittingSessionReporter.stop()
                                        }
                                        // did this connection really have success before?
                                        java.lang.Boolean.TRUE == connectionSuccessful[connectionId] -> {
                                            notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STOPPING, null),
                                                    GeneralStatus.StoppedReason.INVALID)
                                            app.fittingApp.resetDataStream()
                                            fittingSessionReporter.stop()
                                        }
                                    }
                                    // Removed in every case, so a reused connection id starts with
                                    // no history.
                                    connectionSuccessful.remove(connectionId)
                                }
                                // Closed triggers nothing further; all teardown reporting happens
                                // at Closing.
                                ConnectionState.Closed -> log.info(TAG, "onDidChangePeerConnection() state: Closed, tag: $connectionId, error: $description".toPublic())
                                else -> log.error(TAG, "onDidChangePeerConnection() state: ???, tag: $connectionId, error: $description".toPublic())
                            }
                        }
                    }

                    // Answers callback from inside the fetch result handler: true for any Success,
                    // false otherwise. A Success whose participant id differs from clientId
                    // rewrites the whole configuration and requests a new join, yet the callback
                    // gets true without waiting for that join.
                    override fun fetchToken(clientId: String, callback: TokenCallback) {
                        handler.post {
                            log.debug(TAG, "fetchToken() authToken:".toPublic(), authToken.toPrivate(), "roomId:".toPublic(), roomId.toPrivate(), "clientId:".toPublic(), clientId.toPrivate())
                            configurationManager.fetchConfiguration { result ->
                                val ok = when(result) {
                                    is Result.Success -> {
                                        val configuration: ConfigurationResponse = result.value
                                        val participantId = configuration.participant.id
                                        if (participantId == clientId) { // same participant: only refresh token and pin code
                                            app.token = configuration.token
                                            app.pinCode = configuration.pinCode
                                        } else { // other participant: apply the whole configuration and join again
                                            log.error(TAG, "fetchToken() roomId:".toPublic(), roomId.toPrivate(), "clientId:".toPublic(), clientId.toPrivate(), "participantId:".toPublic(), participantId.toPrivate())
                                            setConfiguration(configuration)
                                            // The join outcome is only logged and does not change
                                            // ok.
                                            app.joinAsync(null).then({
                                                log.info(TAG, "start() Join successful".toPublic())
                                            }, { e ->
                                                log.error(TAG, "start() Could not join: ${e.message}".toPublic())
                                            })
                                        }
                                        true
                                    }
                                    else -> {
                                        log.error(TAG, "fetchToken() roomId:".toPublic(), roomId.toPrivate(), "result:".toPublic(), result.toString().toPrivate())
                                        false
                                    }
                                }
                                log.debug(TAG, "fetchToken() ok: $ok".toPublic())
                                callback.fetchTokenCompleted(ok)
                            }
                        }
                    }

                    // Local mute changes are only relayed to listeners; no state of this class
                    // changes here.
                    override fun localMuteAudio(muted: Boolean) {
                        handler.post {
                            listeners.forEach {
                                it.didMuteAudio(muted)
                            }
                        }
                    }

                    override fun localMuteVideo(muted: Boolean, localVideoView: View, isRemoteInitiated: Boolean) {
                        handler.post {
                            listeners.forEach {
                                it.didMuteVideo(muted, localVideoView, isRemoteInitiated)
                            }
                        }
                    }
                }

                app.videoChatFragmentLayout = videoChatFragment
                app.setUserName("NAME")
                app.setChannelId(roomId)
                fittingSessionReporter.setChannelId(roomId)
                app.setAudioOnly(false)
                app.fittingApp.resetDataStream()
                // presencePayload is treated as a ConfigurationResponse, which fills in
                // application id, gateway, ids, token, PIN and ICE servers before media starts and
                // before the join.
                setConfiguration(presencePayload)
                // The join is requested only after local media has started; if local media fails,
                // the error is logged and no join happens. localMediaStarted below is set either
                // way, because it runs as soon as this chain is built, not when it completes.
                app.startLocalMedia(videoChatFragment).then({
                    // The text chat callbacks only log.
                    app.joinAsync(object : TextChatFragment {
                        override fun onReceivedText(name: String?, message: String?) {
                            log.info(TAG, "onReceivedText() name:".toPublic(), name.toPrivate(), "message:".toPublic(), message.toPrivate())
                        }

                        override fun onPeerJoined(name: String?) {
                            log.info(TAG, "onPeerJoined() name:".toPublic(), name.toPrivate())
                        }

                        override fun onPeerLeft(name: String?) {
                            log.info(TAG, "onPeerLeft() name:".toPublic(), name.toPrivate())
                        }
                    }).then({
                        log.info(TAG, "start() Join successful".toPublic())
                    }, { e ->
                        log.error(TAG, "start() Could not join: ${e.message}".toPublic())
                    })
                    // Both calls post new blocks to handler, so the initial mute state is applied
                    // after this callback returns.
                    muteAudio(audioMuted)
                    muteVideo(videoMuted, false)
                }, { e ->
                    log.error(TAG, "start() Could not start local media: ${e.message}".toPublic(), Log.getStackTraceString(e).toPrivate())
                })
                localMediaStarted = true
            }
        }
    }

    /**
     * With media started, listeners get STOPPING and the conference is left; whether leaving
     * succeeds or fails, local media is then stopped and STOPPED follows. If leaveAsync returns
     * null, neither step runs. Without started media, only finish is called and no status is sent.
     * The flag is cleared at once, before the asynchronous leave completes.
     */
    override fun stop() {
        handler.post {
            log.info(TAG, "stop()".toPublic())
            if (localMediaStarted) {
                notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STOPPING, null),
                        GeneralStatus.StoppedReason.INVALID)
                app.leaveAsync()?.then {
                    stopLocalMediaAndFinish()
                }?.fail {
                    log.error(TAG, "stop() Could not leave conference: ${it.message}".toPublic())
                    stopLocalMediaAndFinish()
                }
            } else {
                finish()
            }
            localMediaStarted = false
        }
    }

    override fun useNextVideoDevice() {
        handler.post {
            log.info(TAG, "useNextVideoDevice()".toPublic())
            app.useNextVideoDevice()
        }
    }

    override fun muteAudio(muteAudio: Boolean) {
        handler.post {
            log.info(TAG, "muteAudio() muteAudio: $muteAudio".toPublic())
            app.toggleMuteAudio(muteAudio)
        }
    }

    /**
     * Acts only when remoteId is known. didMuteRemoteAudio is set only when app reports the mute
     * succeeded. Example: if muteRemoteAudio(true) gets false from app, the flag stays clear, so a
     * later muteRemoteAudio(false) sends nothing.
     */
    override fun muteRemoteAudio(muteRemoteAudio: Boolean) {
        handler.post {
            log.info(TAG, "muteRemoteAudio() remoteId: $remoteId, muteRemoteAudio: $muteRemoteAudio, didMuteRemoteAudio: $didMuteRemoteAudio".toPublic())
            remoteId?.let {
                if (muteRemoteAudio) {
                    if (app.muteRemoteAudio(it, true)) {
                        didMuteRemoteAudio = true
                    }
                } else if (didMuteRemoteAudio) {
                    app.muteRemoteAudio(it, false)
                    didMuteRemoteAudio = false
                }
            }
        }
    }

    override fun muteVideo(muteVideo: Boolean, isRemoteInitiated: Boolean) {
        handler.post {
            log.info(TAG, "muteVideo() muteVideo: $muteVideo".toPublic())
            app.toggleMuteVideo(muteVideo, isRemoteInitiated)
        }
    }

    /**
     * Same flag logic as muteRemoteAudio, applied to video through didMuteRemoteVideo.
     */
    override fun muteRemoteVideo(muteRemoteVideo: Boolean) {
        handler.post {
            log.info(TAG, "muteRemoteVideo() remoteId: $remoteId, muteRemoteVideo: $muteRemoteVideo, didMuteRemoteVideo: $didMuteRemoteVideo".toPublic())
            remoteId?.let {
                if (muteRemoteVideo) {
                    if (app.muteRemoteVideo(it, true)) {
                        didMuteRemoteVideo = true
                    }
                } else if (didMuteRemoteVideo) {
                    app.muteRemoteVideo(it, false)
                    didMuteRemoteVideo = false
                }
            }
        }
    }

    override fun setSpeakerAsOutput() {
        handler.post {
            log.info(TAG, "setSpeakerAsOutput()".toPublic())
            app.setSpeakerAsOutput()
        }
    }

    /**
     * Reads app.pinCode directly instead of posting, returning whatever the last configuration or
     * token refresh stored; while none is stored, the fixed text is returned.
     */
    override fun verificationCodeFromConfiguration(): String {
        return app.pinCode ?: "No Code"
    }

    override fun pauseLocalVideo() {
        //do nothing
    }

    override fun resumeLocalVideo() {
        //do nothing
    }

    /************* Private Interface *************/

    private fun stopLocalMediaAndFinish() {
        // STOPPED is sent only after local media has stopped; if stopping fails, the error is
        // logged and listeners never receive STOPPED.
        app.stopLocalMedia().then {
            finish()
            notifyConferenceStatus(GeneralStatus(GeneralStatus.GeneralState.STOPPED, null),
                    GeneralStatus.StoppedReason.INVALID)
        }.fail {
            log.error(TAG, "stop() Could not stop local media: ${it.message}".toPublic())
        }
    }

    private fun finish() {
    }

    /**
     * Delivers the pair to every listener in registration order; only the remote-close path of
     * Closing passes a reason other than INVALID.
     */
    private fun notifyConferenceStatus(conferenceStatus: GeneralStatus, stoppedReason: GeneralStatus.StoppedReason) {
        log.info(TAG, "notifyGeneralStatus() state: ${conferenceStatus.state}, error: ${conferenceStatus.error}, stoppedReason: $stoppedReason".toPublic())
        listeners.forEach {
            it.didChangeState(conferenceStatus, stoppedReason)
        }
    }

    /**
     * Overwrites all connection settings on app from one response; clientId and userId both take
     * the participant id.
     */
    private fun setConfiguration(payload: Any?) {
        val configurationResponse = payload as ConfigurationResponse
        app.applicationId = configurationResponse.applicationId
        app.gatewayUrl = configurationResponse.gatewayUrl
        app.clientId = configurationResponse.participant.id
        app.userId = configurationResponse.participant.id
        app.token = configurationResponse.token
        app.pinCode = configurationResponse.pinCode
        app.iceServers = iceServersFromConfiguration(configurationResponse)
    }

    /**
     * Flattens the servers into one IceServer per URL. Example: a server with two urls and a
     * username yields two entries, each with that username and its credentials; a server without a
     * username yields entries carrying only the URL.
     */
    private fun iceServersFromConfiguration(configuration: ConfigurationResponse) =
        mutableListOf<IceServer>()
            .apply {
                configuration.iceConfiguration.servers.forEach {
                    it.urls.forEach { url ->
                        if (it.username == null) {
                            add(IceServer(url))
                        } else {
                            add(IceServer(url, it.username, it.credentials))
                        }
                    }
                }
            }
            .toTypedArray()
}
