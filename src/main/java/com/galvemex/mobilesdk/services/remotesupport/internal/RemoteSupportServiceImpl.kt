/*
 * Implements the remote support service on top of the library's process-wide Factory objects. The
 * init block installs the managers and configuration, start() registers this instance as an
 * observer and starts the session by rendezvous IDs, and the observer callbacks turn library
 * states into the Observable service, conference, fitting, device and media values. stop() moves
 * to STOPPING and holds its callback until the library reports STOPPED and every tracked paired
 * device reads STOPPED. Library calls are posted through mainHandler to the main looper, apart
 * from the direct stop() in stopSynchronous. Two HTTPS calls validate or transfer a RID and map
 * the response code to a result.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMError.RemoteSupportFailure
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.toSerialNumberOrPublic
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toInternetReachabilityStatus
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult.Failure
import com.galvemex.mobilesdk.services.common.AsyncResult.Success
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.remotesupport.CameraOrientation
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.Restarting
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.Started
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.Starting
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.Stopped
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.Stopping
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState.VerifyingPin
import com.galvemex.mobilesdk.services.remotesupport.ConferenceStoppingReason
import com.galvemex.mobilesdk.services.remotesupport.ConferenceType
import com.galvemex.mobilesdk.services.remotesupport.ConnectionInfo
import com.galvemex.mobilesdk.services.remotesupport.HcpInfo
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportClientVideoState
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportClientVideoState.Off
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportClientVideoState.On
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportFailureReason
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import com.galvemex.mobilesdk.services.remotesupport.isOn
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.manager.liveswitch.factory.RemoteSupportManagerFactory
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver
import com.galvemex.remotesupport.model.connection.ConnectionObserver
import com.galvemex.remotesupport.model.device.Device
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.fitting.FittingObserver
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportObserver
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportStatus
import com.galvemex.remotesupport.model.session.SessionObserver
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Only the canonical 8-4-4-4-12 hexadecimal form passes, in either letter case, for example
 * 123e4567-e89b-12d3-a456-426614174000. matches() needs the whole string to fit, so surrounding
 * spaces or braces make require throw IllegalArgumentException.
 */
@Throws(IllegalArgumentException::class, UnsupportedEncodingException::class)
fun validateAndURLEncode(rid: String): String {
    val regex = "^[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}".toRegex()
    require(rid.matches(regex)) { "Representation mismatch" }

    // A matching string holds only hex digits and hyphens, which URLEncoder leaves unchanged, so
    // the encoded value equals the input.
    return URLEncoder.encode(rid, Charsets.UTF_8.name())
}

/**
 * Never throws. It returns the body text or, on any failure (a null stream turned into an
 * exception by !!), the exception's message, or a fixed text if that message is null. Callers can
 * therefore log its result directly.
 */
internal fun HttpsURLConnection.responseBody(): String {
    try {
        // Successful and redirect responses are read from the input stream, all others from the error stream
        val stream = if (responseCode in 200..399) {
            inputStream
        } else {
            errorStream
        }
        stream!!.bufferedReader().use {
            return it.readText()
        }
    } catch (e: Exception) {
        // Catching every exception here keeps a failed body read from turning a mapped HTTP result
        // into an InternalError in the callers.
        return e.message ?: "Error while reading response body."
    }
}

/**
 * The constructor defaults build the two logging adapters and feed them into the
 * RemoteSupportManagerFactory. connectionProvider decides how the RID requests open their
 * connections. Creating an instance rewrites the global Factory state in init.
 */
internal class RemoteSupportServiceImpl(
    context: Context,
    handler: Handler,
    val networkConfig: NetworkConfig,
    val configuration: RemoteSupportConfiguration,
    val pairedDevices: Set<PairedDevice>,
    val deviceManager: RemoteSupportDeviceManager,
    private val scope: CoroutineScope,
    private val remoteSupportLoggingFacilityAdapter: RemoteSupportLoggingFacilityAdapter =
        RemoteSupportLoggingFacilityAdapter("RSManager"),
    private val fittingSessionReportingFacility: FittingSessionReportingFacilityImpl =
        FittingSessionReportingFacilityImpl("RSFittingSessionReporting"),
    val remoteSupportManagerFactory: RemoteSupportManagerFactory =
        RemoteSupportManagerFactory(
            context,
            remoteSupportLoggingFacilityAdapter,
            fittingSessionReportingFacility
        ),
    private val connectionProvider: UrlConnectionProvider = UrlConnectionProvider.DEFAULT
) : RemoteSupportService,
    RemoteSupportObserver,
    ConferenceAudioVideoObserver,
    FittingObserver,
    SessionObserver,
    ConnectionObserver,
    DisposableServiceImpl(handler) {
    /**
     * Library calls are posted here, on the main looper, while the Observables and service state
     * use handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Taken from start()'s error parameter when a start is accepted, and null before that. It
     * receives asynchronous failures: status errors, device errors and a call that could not be
     * accepted.
     */
    private var errorCallback: ((SMError) -> Unit)? = null
    /**
     * The latest value from dataOnlyStatus(). It decides whether a CONFERENCE status maps to
     * DATA_ONLY or AUDIO_VIDEO, so it takes effect only when it arrives before that status.
     */
    private var isDataOnly = false
    /**
     * Set when the library reports STOPPED and cleared when stopOnceDevicesReleased completes the
     * stop. Device callbacks check it so that the last device to release finishes the stop.
     */
    private var isSessionStopped = false
    override val conferenceState: Observable<ConferenceState> =
        Observable(ConferenceState.Stopped, handler)
    /**
     * Replaced with a new HcpInfo on every status; its fields are null while no HCP is known.
     */
    override val hcpInfo: Observable<HcpInfo?> = Observable(null, handler)

    override val fittingState = Observable(ServiceState.STOPPED, handler)
    /**
     * Starts muted and changes only when didChangeAudioState reports back.
     */
    override val clientAudioMuted = Observable(true, handler)
    override val clientVideoState: Observable<RemoteSupportClientVideoState> =
        Observable(RemoteSupportClientVideoState.On, handler)
    override val clientCameraOrientation = Observable(CameraOrientation.FRONT, handler)
    override val localVideoView: Observable<View?> = Observable(null, handler)

    /**
     * Filled only with entries of pairedDevices as the library reports them; each change assigns a
     * new set.
     */
    override val devices = Observable<Set<PairedDevice>>(emptySet(), handler)

    // The map is mutated in place; observers are notified explicitly.
    override val deviceStates: Observable<Map<PairedDevice, DeviceState>> =
        Observable(mutableMapOf(), handler)

    /**
     * STOPPED, STARTING, RUNNING and STOPPING are driven by start(), stopSynchronous, handleState
     * and stopOnceDevicesReleased.
     */
    override val serviceState = Observable(ServiceState.STOPPED, handler)


    //region View setup

    private var view: ViewGroup? = null
    /**
     * These two and view stay null until setViewContainer(); acceptCall() refuses to accept while
     * any of the three is null.
     */
    private var audioMuted: Boolean? = null
    private var videoMuted: Boolean? = null

    /**
     * Only stores the values. They are used when a CALLING_HCP status triggers acceptCall().
     */
    override fun setViewContainer(
        container: ViewGroup,
        audioMuted: Boolean,
        videoMuted: Boolean
    ) {
        asyncCondCheckDisposed(TAG, "setViewContainer()") {
            PrivacyLoggerImpl.verbose(TAG, Public("Set view container."))
            this.view = container
            this.audioMuted = audioMuted
            this.videoMuted = videoMuted
        }
    }

    /**
     * Copies the three fields into locals before posting, so the main-looper block works on one
     * consistent snapshot even if setViewContainer() runs again in between.
     */
    private fun acceptCall() {
        asyncCondCheckDisposed(TAG, "acceptCall()") {
            val audioMutedCopy = audioMuted
            val videoMutedCopy = videoMuted
            val viewContainerCopy = view

            if (viewContainerCopy != null && audioMutedCopy != null && videoMutedCopy != null) {
                mainHandler.asyncCond {
                    Factory.remoteSupportService?.acceptHcpWithViewAndMedia(
                        viewContainerCopy,
                        audioMutedCopy,
                        videoMutedCopy
                    )
                    // Fitting, audio/video and session callbacks are registered only once a call
                    // is accepted; unregisterAllEvents removes these three.
                    Factory.fitting?.registerObserver(this)
                    Factory.conference?.registerAudioVideoObserver(this)
                    Factory.session?.register(this)
                }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("View container, audioMuted or videoMuted not set."))
                // Without a container the call cannot be accepted, so the whole service is
                // stopped. errorCallback then gets stop's own failure, or an InvalidState error if
                // the stop succeeded, which happens only once the stop has completed.
                stop { result ->
                    errorCallback?.invoke((result as? Failure)?.error ?: SMError.InvalidRequest(InvalidRequestReason.InvalidState("View container, audioMuted or videoMuted not set.")))
                }
            }
        }
    }

    /**
     * True only in a Started AUDIO_VIDEO conference, so a DATA_ONLY conference or any other state
     * rejects mute, video and camera changes.
     */
    private fun canHandleMediaOperations() : Boolean {
        return when (val state = conferenceState.value) {
            is Started -> state.type == ConferenceType.AUDIO_VIDEO
            else -> false
        }
    }

    override fun setClientVideoOn(on: Boolean) {
        asyncCondCheckDisposed(TAG, "setClientVideoOn()") {
            if (!canHandleMediaOperations()) {
                PrivacyLoggerImpl.warning(TAG, Public("Can not change video mute state, conference not started."))
                return@asyncCondCheckDisposed
            }
            // The library only offers a toggle, so it is called only when the requested state
            // differs from the current one. clientVideoState itself changes later, in
            // didChangeVideoState.
            if (clientVideoState.value.isOn != on) {
                mainHandler.asyncCond {
                    Factory.conference?.toggleVideo()
                }
            }
        }
    }

    override fun setClientAudioMuted(muted: Boolean) {
        asyncCondCheckDisposed(TAG, "setClientAudioMuted()") {
            if (!canHandleMediaOperations()) {
                PrivacyLoggerImpl.warning(TAG, Public("Can not change audio mute state, conference not started."))
                return@asyncCondCheckDisposed
            }
            // Same toggle rule as for video; clientAudioMuted is updated only by
            // didChangeAudioState.
            if (clientAudioMuted.value != muted) {
                mainHandler.asyncCond {
                    Factory.conference?.toggleAudio()
                }
            }
        }
    }

    override fun setClientCameraOrientation(orientation: CameraOrientation) {
        asyncCondCheckDisposed(TAG, "setClientCameraOrientation()") {
            if (!canHandleMediaOperations()) {
                PrivacyLoggerImpl.warning(TAG, Public("Can not change camera orientation, conference not started."))
                return@asyncCondCheckDisposed
            }
            // Nothing in this class reports the camera back, so the orientation is assigned here
            // directly while the library moves to its next video device.
            if (clientCameraOrientation.value != orientation) {
                mainHandler.asyncCond {
                    Factory.conference?.useNextVideoDevice()
                }
                clientCameraOrientation.value = orientation
            }
        }
    }

    /**
     * Validates the RID locally, then POSTs it to the transfer URL with the API key, bearer token
     * and user agent headers. The result is invoked exactly once on each path. Exceptions thrown
     * inside the block are caught and reported as InternalError.
     */
    @Throws(SMException::class)
    override fun transferRid(rid: String, result: (result: AsyncResult<Unit, SMError>) -> Unit) {
        PrivacyLoggerImpl.info(TAG, Public("Transfer RID."))
        asyncCondCheckDisposed(TAG, "transferRid()") {
            try {
                val action = "transfer RID"
                PrivacyLoggerImpl.verbose(TAG, Public("Transfer RID request."))
                // A malformed RID becomes InvalidRid without any network request. An
                // UnsupportedEncodingException is not caught here and reaches the outer catch as
                // InternalError.
                val encodedRid = try {
                    validateAndURLEncode(rid)
                } catch(_: IllegalArgumentException) {
                    result(
                        Failure(
                            RemoteSupportFailure(
                                RemoteSupportFailureReason.InvalidRid(
                                    rid = rid,
                                    message = "RID is malformed"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }

                val connection =
                    connectionProvider.connectionForUrl(
                        RemoteSupportServiceURLProvider.transferRID(
                            encodedRid,
                            configuration
                        )
                    )
                connection.run {
                    requestMethod = "POST"
                    useCaches = false
                    addRequestProperty("apiKey", configuration.apiKey)
                    addRequestProperty(
                        "authorization",
                        "Bearer ${configuration.authorizationToken}"
                    )
                    addRequestProperty(
                        "User-Agent",
                        networkConfig.userAgent.headerValue
                    )
                }
                // Reading responseCode in handleConnectionResponse is what sends the request, so
                // connection I/O errors surface there and are caught below.
                handleConnectionResponse(connection, rid, action, result)
            } catch (exception: Exception) {
                val reason = "Failed to transfer RID. Exception message: ${exception.message}"
                PrivacyLoggerImpl.error(TAG, Public("$this $reason"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.InternalError(
                                message = reason,
                                exception = exception
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Same flow as transferRid, issued as a GET to the validate URL. The two differ only in
     * method, URL and the action text used in messages.
     */
    @Throws(SMException::class)
    override fun validateRid(rid: String, result: (result: AsyncResult<Unit, SMError>) -> Unit) {
        PrivacyLoggerImpl.info(TAG, Public("Validate RID."))
        asyncCondCheckDisposed(TAG, "validateRid()") {
            try {
                val action = "validate RID"
                PrivacyLoggerImpl.verbose(TAG, Public("Validate RID request."))
                val encodedRid = try {
                    validateAndURLEncode(rid)
                } catch(_: IllegalArgumentException) {
                    result(
                        Failure(
                            RemoteSupportFailure(
                                RemoteSupportFailureReason.InvalidRid(
                                    rid = rid,
                                    message = "RID is malformed"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }

                val connection =
                    connectionProvider.connectionForUrl(
                        RemoteSupportServiceURLProvider.validateRID(
                            encodedRid,
                            configuration
                        )
                    )
                connection.run {
                    requestMethod = "GET"
                    useCaches = false
                    addRequestProperty("apiKey", configuration.apiKey)
                    addRequestProperty(
                        "authorization",
                        "Bearer ${configuration.authorizationToken}"
                    )
                    addRequestProperty(
                        "User-Agent",
                        networkConfig.userAgent.headerValue
                    )
                }
                handleConnectionResponse(connection, rid, action, result)
            } catch (exception: Exception) {
                val reason = "Failed to validate RID. Exception message: ${exception.message}"
                PrivacyLoggerImpl.error(TAG, Public("$this $reason"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.InternalError(
                                message = reason,
                                exception = exception
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps the status code to exactly one result call. Only 204 succeeds; 400 and 404 give
     * InvalidRid, 401 AuthenticationError, 403 AuthorizationError, and every other code, including
     * the other 2xx, ServerError. Each branch logs the reason as Public and the response body only
     * as Private.
     */
    private fun handleConnectionResponse(
        connection: HttpsURLConnection,
        rid: String,
        action: String,
        result: (result: AsyncResult<Unit, SMError>) -> Unit
    ) {
        when (connection.responseCode) {
            HttpsURLConnection.HTTP_NO_CONTENT -> {
                val reason = "success: ${HttpsURLConnection.HTTP_NO_CONTENT} (success)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $action $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(Success(Unit))
            }

            in HttpsURLConnection.HTTP_OK until HttpsURLConnection.HTTP_NO_CONTENT, in HttpsURLConnection.HTTP_NO_CONTENT + 1 until 300 -> {
                val reason = "Failed to $action. Unexpected success response. Response Code: ${connection.responseCode}"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }

            HttpsURLConnection.HTTP_BAD_REQUEST -> {
                val reason =
                    "Failed to $action. Data passed to the backend was invalid. Response Code: ${HttpsURLConnection.HTTP_BAD_REQUEST} (bad request)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.InvalidRid(
                                rid = rid,
                                message = reason
                            )
                        )
                    )
                )
            }

            HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                val reason =
                    "Failed to $action. No valid JWT is provided or token has expired. Response Code: ${HttpsURLConnection.HTTP_UNAUTHORIZED} (forbidden)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.AuthenticationError(
                                reason
                            )
                        )
                    )
                )
            }

            HttpsURLConnection.HTTP_FORBIDDEN -> {
                val reason =
                    "Failed to $action. Valid token was provided, but does not have permissions to access the resource. Response Code: ${HttpsURLConnection.HTTP_FORBIDDEN} (unauthorized)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.AuthorizationError(
                                reason
                            )
                        )
                    )
                )
            }

            HttpsURLConnection.HTTP_NOT_FOUND -> {
                val reason =
                    "Failed to $action. The RID is invalid. Either the distributor is blacklisted or the RID data is missing. Response Code: ${HttpsURLConnection.HTTP_NOT_FOUND} (not found)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.InvalidRid(
                                rid = rid,
                                message = reason
                            )
                        )
                    )
                )
            }

            HttpsURLConnection.HTTP_INTERNAL_ERROR -> {
                val reason =
                    "Failed to $action. Server internal, unhandled error. Should not happen and needs to be investigated on the backend side. Response Code ${HttpsURLConnection.HTTP_INTERNAL_ERROR} (internal error)"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }

            else -> {
                val reason = "Failed to $action. Unexpected server error: ${connection.responseCode}"
                PrivacyLoggerImpl.debug(TAG, Public("$this $reason"))
                PrivacyLoggerImpl.debug(TAG, Private("$this ${connection.responseBody()}"))
                result(
                    Failure(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Forwarded without checking serviceState; if Factory.remoteSupportService is null the update
     * is skipped.
     */
    override fun setConnectionInfo(connectionInfo: ConnectionInfo) {
        PrivacyLoggerImpl.info(TAG, Public("Set connection info."))
        asyncCondCheckDisposed(TAG, "setConnectionInfo()") {
            mainHandler.asyncCond {
                Factory.remoteSupportService?.setConnectionStrength(connectionInfo.signalStrength)
                Factory.remoteSupportService?.setInternetReachability(connectionInfo.toInternetReachabilityStatus())
            }
        }
    }

    /**
     * The charge is passed through unchanged; no range is enforced here.
     */
    override fun setMobileBatteryCharge(charge: Double) {
        PrivacyLoggerImpl.info(TAG, Public("Set mobile battery charge to $charge."))
        asyncCondCheckDisposed(TAG, "setMobileBatteryCharge()") {
            mainHandler.asyncCond {
                Factory.remoteSupportService?.setBatteryStatus(charge)
            }
        }
    }

    override fun setApplicationInBackground(background: Boolean) {
        PrivacyLoggerImpl.info(TAG, Public("Set application background mode to $background."))
        asyncCondCheckDisposed(TAG, "setApplicationInBackground()") {
            mainHandler.asyncCond {
                Factory.remoteSupportService?.setApplicationInBackground(background)
            }
        }
    }

    override fun setInterruption(interruption: Boolean) {
        PrivacyLoggerImpl.info(TAG, Public("Set interruption to $interruption."))
        asyncCondCheckDisposed(TAG, "setInterruption()") {
            mainHandler.asyncCond {
                Factory.remoteSupportService?.setInterruption(interruption)
            }
        }
    }

    //end region

    init {
        // Factory is global, so constructing a second instance replaces what the first installed.
        // deviceManager, which implements four manager interfaces, is passed in four of the slots,
        // and a second adapter tagged RSModel is created next to the injected one.
        Factory.set(
            remoteSupportManagerFactory.conferenceManager,
            deviceManager,
            remoteSupportManagerFactory.fittingManager,
            deviceManager,
            deviceManager,
            remoteSupportManagerFactory.presenceManager,
            deviceManager,
            RemoteSupportLoggingFacilityAdapter("RSModel"),
            remoteSupportLoggingFacilityAdapter
        )

        // These parameters are pushed once, at construction; start() does not set them again.
        Factory.configuration.setParameter(
            configuration.signalingUrl,
            "ESOL_SIGNALING_URL"
        )

        Factory.configuration.setParameter(
            configuration.apiKey,
            "BACKEND_API_KEY"
        )

        Factory.configuration.setParameter(
            networkConfig.userAgent.headerValue,
            "USER_AGENT"
        )
    }

    /**
     * Checks run in order: rendezvous IDs, token, then state, and only the first failure is
     * reported. A start while STARTING or RUNNING fails with InvalidState, and a start from
     * STOPPED or STOPPING is accepted.
     */
    override fun start(
        result: ((result: AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((error: SMError) -> Unit)?
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Start remote support service."))
        asyncCondCheckDisposed(TAG, "start()") {
            // Example: ["", " ", "abc"] becomes ["abc"], while a null or all-blank list fails as
            // InvalidConfiguration.
            val rendezvousIds = configuration.rendezvousIds?.filter { !it.isBlank() }.orEmpty()
            if (rendezvousIds.isEmpty()) {
                logAndInvokeInvalidConfiguration("Rendezvous ID is empty", result)
                return@asyncCondCheckDisposed
            }
            val authorizationToken = configuration.authorizationToken
            if (authorizationToken.isBlank()) {
                logAndInvokeInvalidConfiguration("Invalid authorization token provided.", result)
                return@asyncCondCheckDisposed
            }
            if (serviceState.value !in setOf(ServiceState.STARTING, ServiceState.RUNNING)) {
                val remoteSupportService = Factory.remoteSupportService
                if (remoteSupportService != null) {
                    PrivacyLoggerImpl.verbose(TAG, Public("Starting RemoteSupportService..."))
                    // Replaced on every accepted start, so asynchronous errors go to the latest
                    // caller.
                    errorCallback = error
                    // STARTING is set before the posted block runs, so a second start() arriving
                    // in between is rejected as already running.
                    serviceState.value = ServiceState.STARTING
                    mainHandler.asyncCond {
                        // Registering before startWithIds lets the statuses produced by this start
                        // reach didChangeRemoteSupportStatus.
                        Factory.connection?.registerObserver(this)
                        Factory.remoteSupportService?.registerObserver(this)
                        // The conference starts with the service: observers that begin with the start's
                        // result see Starting, not the Stopped of the service before (nor of the
                        // registration's first snapshot, taken before the start).
                        asyncCondCheckDisposed(TAG, "start()") {
                            if (serviceState.value == ServiceState.STARTING) {
                                conferenceState.value = Starting
                            }
                        }
                        Factory.remoteSupportService?.setToken(authorizationToken)
                        // A new mutable copy is handed over, so the library never holds the
                        // filtered list built above.
                        Factory.remoteSupportService?.startWithIds(rendezvousIds.toMutableList())
                        // Success means the start was issued, not that the service is RUNNING;
                        // that follows from a later live status in handleState.
                        asyncCondCheckDisposed(TAG, "start()") { result?.invoke(Success(Unit)) }
                    }
                } else {
                    // serviceState is left unchanged, so start() can be retried.
                    logAndInvokeInvalidConfiguration("Underlying service not initialized.", result)
                }
            } else {
                logAndInvokeInvalidState("Service is already running.", result)
            }
        }
    }

    /**
     * Used for bad input or a missing library service. With a null callback only the log remains.
     */
    private fun logAndInvokeInvalidConfiguration(message: String, result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.error(TAG, Public(message))
        result?.invoke(
            Failure(
                RemoteSupportFailure(
                    RemoteSupportFailureReason.InvalidConfiguration(
                        message
                    )
                )
            )
        )
    }

    /**
     * Used for calls made in the wrong state or on the wrong thread, and reported as
     * SMError.InvalidRequest rather than as a remote support failure.
     */
    private fun logAndInvokeInvalidState(
        message: String,
        result: ((result: AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLoggerImpl.error(TAG, Public(message))
        result?.invoke(
            Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState(message)
                )
            )
        )
    }

    /**
     * Held until the underlying service reports STOPPED and its devices are released, then
     * invoked once and cleared. A second stop() while STOPPING is rejected as not running, so this is never overwritten.
     */
    private var stopResultCallback: ((result: AsyncResult<Unit, SMError>) -> Unit)? = null

    override fun stop(result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Stop remote support service."))
        asyncCondCheckDisposed(TAG, "stop()") {
            stopSynchronous(result)
        }
    }

    /**
     * Runs on the calling thread without posting, so dispose(), already inside handler.syncCond,
     * can use it. Every rejection calls result at once; an accepted stop parks result in
     * stopResultCallback.
     */
    private fun stopSynchronous(result: ((result: AsyncResult<Unit, SMError>) -> Unit)?) {
        // Checked first because serviceState and stopResultCallback are read and written below.
        if (handler.looper != Looper.myLooper()) {
            logAndInvokeInvalidState("stopSynchronous() must be called on the handler thread", result)
            return
        }
        PrivacyLoggerImpl.verbose(TAG, Public("Stopping remote support service..."))
        if (checkAndLogIfDisposed(TAG, "stop()")) {
            logAndInvokeInvalidState("Cannot stop the RemoteSupportService, reason: service is disposed", result)
            return
        }
        if (serviceState.value !in setOf(ServiceState.RUNNING, ServiceState.STARTING)) {
            logAndInvokeInvalidState("Service is not running", result)
            return
        }
        updateConferenceStateWhenClientStopsTheService()
        // From STARTING the library may not be running yet, so stop() is not sent here.
        // handleState sends it when the next live status arrives while the service is STOPPING.
        val serviceWasRunningBeforeStop = serviceState.value == ServiceState.RUNNING
        serviceState.value = ServiceState.STOPPING
        stopResultCallback = result
        if (serviceWasRunningBeforeStop) {
            Factory.remoteSupportService?.stop()
        }
    }

    /**
     * Every active conference state becomes Stopping with ClientHungUp. Stopping and Stopped are
     * left alone, which keeps an earlier stopping reason.
     */
    private fun updateConferenceStateWhenClientStopsTheService() {
        when (conferenceState.value) {
            Starting,
            is VerifyingPin,
            Restarting,
            is Started -> {
                conferenceState.value = Stopping(ConferenceStoppingReason.ClientHungUp)
            }
            is Stopping,
            Stopped -> {}
        }
    }

    /**
     * connection=false keeps the connection observer, which is still needed to see the devices
     * released after STOPPED; stopOnceDevicesReleased removes it later. The remote support
     * observer is never removed here.
     */
    private fun unregisterAllEvents(connection: Boolean = true) {
        PrivacyLoggerImpl.info(TAG, Public("Unregister all events."))
        mainHandler.asyncCond {
            Factory.conference?.unregisterAudioVideoObserver(this)
            Factory.fitting?.unregisterObserver(this)
            if (connection) Factory.connection?.unregisterObserver(this)
            Factory.session?.unregister(this)
        }
    }

    /**
     * Unregisters the observers, then attempts a stop without a callback before super.dispose(),
     * because stopSynchronous refuses once disposed. If the service is not running, that stop only
     * logs. Cancelling scope comes last.
     */
    override fun dispose() {
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.warning(TAG, Public("Already disposed."))
            } else {
                PrivacyLoggerImpl.info(TAG, Public("Disposing RemoteSupportService."))
                unregisterAllEvents()
                stopSynchronous(null)
                super.dispose()
                scope.cancel(CancellationException("Disposed"))
            }
        }
    }

    //region RemoteSupportObserver
    override fun initializeRemoteSupportStatus(status: RemoteSupportStatus) = handler.syncCond {
        // Handles the initial snapshot synchronously and returns true. Unlike
        // didChangeRemoteSupportStatus, it never unregisters on STOPPED and never calls
        // handleState, so a STOPPED snapshot leaves a STARTING service as it is.
        PrivacyLoggerImpl.info(TAG, Public("initializeRemoteSupportStatus( "), Private("$status )"))
        // During STARTING, any snapshot other than STOPPED already counts as running.
        if (serviceState.value == ServiceState.STARTING && status.state != RemoteSupportState.STOPPED) {
            serviceState.value = ServiceState.RUNNING
        }
        conferenceState.value = when (status.state) {
            RemoteSupportState.STOPPED -> Stopped
            RemoteSupportState.STARTING, RemoteSupportState.LOOKING_FOR_HCP -> Starting
            RemoteSupportState.CALLING_HCP -> {
                acceptCall()
                Starting
            }

            RemoteSupportState.VERIFYING_PIN_CODE -> {
                // The code shown comes from the conference manager's configuration;
                // verificationCodeGenerated is ignored.
                VerifyingPin(remoteSupportManagerFactory.conferenceManager.verificationCodeFromConfiguration())
            }

            RemoteSupportState.RESTARTING -> Restarting
            // Depends on an earlier dataOnlyStatus call; without one the conference is
            // AUDIO_VIDEO.
            RemoteSupportState.CONFERENCE -> if (isDataOnly) {
                Started(ConferenceType.DATA_ONLY)
            } else {
                Started(ConferenceType.AUDIO_VIDEO)
            }

            // No error is passed with a snapshot, so STOPPING is put down to the HCP hanging up.
            RemoteSupportState.STOPPING -> Stopping(ConferenceStoppingReason.HcpHungUp)
        }
        updateHcpInfo(status)
        true
    }

    /**
     * Ignored, since VerifyingPin takes its code from the configuration.
     */
    override fun verificationCodeGenerated(code: String) {}

    override fun dataOnlyStatus(isDataOnly: Boolean) {
        this.isDataOnly = isDataOnly
    }

    /**
     * Order matters: errorCallback hears of the error first, then HCP info and conferenceState are
     * updated, and handleState runs last, so serviceState changes after conferenceState.
     */
    override fun didChangeRemoteSupportStatus(status: RemoteSupportStatus, error: RemoteSupportError?) {
        asyncCondLogDisposed(TAG, "didChangeRemoteSupportStatus()") {
            PrivacyLoggerImpl.info(TAG, Public("didChangeRemoteSupportStatus( "), Private("$status,"), Public("$error )"))
            if (error != null) {
                errorCallback?.invoke(
                    RemoteSupportFailure(
                        RemoteSupportFailureReason.InternalError(
                            error.errorMsg,
                            error.throwable
                        )
                    )
                )
            }
            updateHcpInfo(status)
            updateConferenceState(status, error)
            handleState(status.state)
        }
    }

    private fun updateHcpInfo(status: RemoteSupportStatus) {
        hcpInfo.value = HcpInfo(status.hcpInfo?.firstName, status.hcpInfo?.lastName, status.hcpInfo?.sessionId, status.hcpInfo?.imageUrl)
    }

    private fun updateConferenceState(
        status: RemoteSupportStatus,
        error: RemoteSupportError?
    ) {
        // STOPPED is the only status that detaches this instance from the underlying remote
        // support service. Every other event observer but the connection's (see
        // stopOnceDevicesReleased) is also dropped here.
        conferenceState.value = when (status.state) {
            RemoteSupportState.STOPPED -> {
                mainHandler.asyncCond {
                    Factory.remoteSupportService?.unregisterObserver(this)
                }
                unregisterAllEvents(connection = false)
                Stopped
            }

            RemoteSupportState.STARTING, RemoteSupportState.LOOKING_FOR_HCP -> Starting
            RemoteSupportState.CALLING_HCP -> {
                // Each CALLING_HCP status calls acceptCall() again, which accepts whenever a view
                // container is set and stops the service otherwise.
                acceptCall()
                Starting
            }

            RemoteSupportState.VERIFYING_PIN_CODE -> {
                VerifyingPin(remoteSupportManagerFactory.conferenceManager.verificationCodeFromConfiguration())
            }

            RemoteSupportState.RESTARTING -> Restarting
            RemoteSupportState.CONFERENCE -> if (isDataOnly) {
                Started(ConferenceType.DATA_ONLY)
            } else {
                Started(ConferenceType.AUDIO_VIDEO)
            }

            // With an error, the stopping reason carries it as an InternalError; errorCallback has
            // already received the same error. Without an error, the HCP is taken to have hung up.
            RemoteSupportState.STOPPING -> if (error != null) {
                Stopping(
                    ConferenceStoppingReason.Error(
                        RemoteSupportFailure(
                            RemoteSupportFailureReason.InternalError(
                                error.errorMsg,
                                error.throwable
                            )
                        )
                    )
                )
            } else {
                Stopping(ConferenceStoppingReason.HcpHungUp)
            }
        }
    }

    /**
     * STOPPED completes a pending stop() with success once the devices are released. Any live
     * state promotes STARTING to RUNNING. RESTARTING drops back to STARTING, so the next live state promotes it again.
     */
    private fun handleState(state: RemoteSupportState) {
        when (state) {
            RemoteSupportState.STOPPED -> {
                isSessionStopped = true
                stopOnceDevicesReleased()
            }
            RemoteSupportState.STARTING,
            RemoteSupportState.LOOKING_FOR_HCP,
            RemoteSupportState.CALLING_HCP,
            RemoteSupportState.VERIFYING_PIN_CODE,
            RemoteSupportState.CONFERENCE -> {
                if (serviceState.value == ServiceState.STARTING) {
                    serviceState.value = ServiceState.RUNNING
                } else if (serviceState.value == ServiceState.STOPPING) {
                    // A stop() issued while STARTING left the library running, so this is where
                    // stop is sent to it. Each further live status while STOPPING sends it again.
                    mainHandler.asyncCond {
                        Factory.remoteSupportService?.stop()
                    }
                }
            }
            // Example: RUNNING, then RESTARTING gives STARTING, then CONFERENCE gives RUNNING
            // again. A stop() during the restart is accepted, because STARTING counts as running.
            RemoteSupportState.RESTARTING -> serviceState.value = ServiceState.STARTING
            RemoteSupportState.STOPPING -> {
                // Also reached without any stop() call when the session ends remotely;
                // stopResultCallback then stays null and STOPPED completes nothing.
                serviceState.value = ServiceState.STOPPING
            }
        }
    }

    /**
     * The session's connection lets go of the hearing aids only a moment after the session has
     * stopped (rebooting them after a fitting): the service is STOPPED, and a pending stop()
     * completes, once no device is held any more, so that the services started next do not meet
     * hearing aids that the fitting still holds.
     */
    private fun stopOnceDevicesReleased() {
        // Example: STOPPED arrives while one device is still RUNNING, so nothing happens. Once
        // that device reports a state other than CONNECTED, DISCONNECTING or CONNECTING, or is
        // removed, this passes and the stop completes. An empty map passes at once.
        if (!isSessionStopped || deviceStates.value.values.any { it != DeviceState.STOPPED }) return
        // Cleared first so that the completion runs only once, even if more device callbacks
        // follow.
        isSessionStopped = false
        mainHandler.asyncCond { Factory.connection?.unregisterObserver(this) }
        serviceState.value = ServiceState.STOPPED
        // A stop() made from inside the callback is rejected as not running, so clearing the field
        // afterwards loses nothing.
        stopResultCallback?.invoke(Success(Unit))
        stopResultCallback = null
    }
    //endregion

    //region ConferenceAudioVideoObserver

    override fun didChangeAudioState(audioState: ConferenceAudioVideoObserver.State?) {
        asyncCondLogDisposed(TAG, "didChangeAudioState()") {
            PrivacyLoggerImpl.verbose(TAG, Public("didChangeAudioState()"))
            // Anything but UNMUTED, including null, counts as muted.
            clientAudioMuted.value = (audioState != ConferenceAudioVideoObserver.State.UNMUTED)
        }
    }

    override fun didChangeVideoState(videoState: ConferenceAudioVideoObserver.State?, view: View?, isRemoteInitiated: Boolean) {
        asyncCondLogDisposed(TAG, "didChangeVideoState()") {
            PrivacyLoggerImpl.verbose(TAG, Public("didChangeAudioState()"))
            // Off records whether the remote side switched the video off; a null state also gives
            // Off.
            clientVideoState.value = if (videoState != ConferenceAudioVideoObserver.State.UNMUTED) {
                Off(isRemoteInitiated)
            } else {
                On
            }
            // The local preview is replaced on every video change, and null clears it.
            localVideoView.value = view
        }
    }

    /**
     * The initial audio/video snapshot is replayed through the change handlers, with the video
     * marked as not remote-initiated.
     */
    override fun initialize(audioState: ConferenceAudioVideoObserver.State?, videoState: ConferenceAudioVideoObserver.State?, localVideoView: View?) = handler.syncCond {
        PrivacyLoggerImpl.info(TAG, Public("Initialize audio and video state"))
        didChangeAudioState(audioState)
        didChangeVideoState(videoState, localVideoView, false)
        true
    }

    //endregion

    //region FittingObserver

    override fun didChangeFittingState(generalState: GeneralState?, error: RemoteSupportError?) {
        // Only logged, at error level even without an error; fittingState follows session events
        // instead.
        asyncCondLogDisposed(TAG, "didChangeFittingState()") {
            val errorMessage = error?.errorMsg
            val throwableStackTraceString = error?.throwable?.stackTraceToString()
            PrivacyLoggerImpl.error(
                TAG,
                Public("didChangeFittingState() $generalState error: $errorMessage\n$throwableStackTraceString")
            )
        }
    }

    /**
     * The initial fitting snapshot is acknowledged and ignored.
     */
    override fun initializeFittingState(generalState: GeneralState?) = true

    //endregion

    //region SessionObserver

    override fun initializeSession(generalState: GeneralState?) = handler.syncCond {
        PrivacyLoggerImpl.info(TAG, Public("initializeSession $generalState"))
        fittingState.value = generalState.toFittingState()
        true
    }

    /**
     * STARTED and VERIFY_PIN_CODE both count as RUNNING; null and every state not listed map to
     * STOPPED.
     */
    private fun GeneralState?.toFittingState(): ServiceState =
        when (this) {
            GeneralState.STARTING -> ServiceState.STARTING
            GeneralState.STARTED, GeneralState.VERIFY_PIN_CODE -> ServiceState.RUNNING
            GeneralState.STOPPING -> ServiceState.STOPPING
            else -> ServiceState.STOPPED
        }

    override fun didChangeSession(generalState: GeneralState?, error: String?) {
        asyncCondLogDisposed(TAG, "didChangeSession()") {
            PrivacyLoggerImpl.info(TAG, Public("Session state $generalState"))
            fittingState.value = generalState.toFittingState()
            PrivacyLoggerImpl.error(TAG, Public("didChangeSession() $generalState error: $error"))
        }
    }
    //endregion

    //region ConnectionObserver

    override fun didDisconnectDevice() {
        // Only logged. Device state changes arrive through the device callbacks below.
        asyncCondLogDisposed(TAG, "didDisconnectDevice()") {
            PrivacyLoggerImpl.info(TAG, Public("didDisconnectDevice()"))
        }
    }

    //endregion

    //region DeviceObserver

    override fun didAddDevice(device: Device?) {
        asyncCondLogDisposed(TAG, "didAddDevice()") {
            PrivacyLoggerImpl.info(TAG, Public("didAddDevice"), Private(device.toString()), device?.serialNumber.toSerialNumberOrPublic())
            updateDeviceState(device)
        }
    }

    /**
     * Takes the device out of both devices and deviceStates. A removed device no longer counts as
     * held, so this can complete a pending stop.
     */
    override fun didRemoveDevice(device: Device?) {
        asyncCondLogDisposed(TAG, "didRemoveDevice()") {
            PrivacyLoggerImpl.info(TAG, Public("didRemoveDevice"), Private(device.toString()), device?.serialNumber.toSerialNumberOrPublic())
            val pairedDevice = getPairedDeviceFromRsDevice(device)
            if (pairedDevice != null) {
                devices.value = devices.value.toMutableSet().apply { remove(pairedDevice) }
                (deviceStates.value as MutableMap<PairedDevice, DeviceState>).remove(pairedDevice)
                deviceStates.notifyObservers()
                stopOnceDevicesReleased()
            }
        }
    }

    /**
     * Any error is reported after the state update, as an InternalError without a throwable.
     */
    override fun didChangeDevice(device: Device?, error: String?) {
        asyncCondLogDisposed(TAG, "didChangeDevice()") {
            PrivacyLoggerImpl.info(TAG, Public("didChangeDevice"), Private(device.toString()), Public("with serialNumber"), device?.serialNumber.toSerialNumberOrPublic())
            updateDeviceState(device)
            if (error != null) {
                errorCallback?.invoke(RemoteSupportFailure(RemoteSupportFailureReason.InternalError(error)))
            }
        }
    }

    /**
     * A null list resets both collections and assigns a new mutable map, which the in-place
     * updates rely on. A non-null list only adds or updates, so devices missing from it keep their
     * old entries.
     */
    override fun initializeDevices(devices: List<Device?>?) = handler.syncCond {
        PrivacyLoggerImpl.info(TAG, Public("initializeDevices"), Private(devices.toString()))
        if (devices == null) {
            this.devices.value = emptySet()
            deviceStates.value = mutableMapOf()
        } else {
            devices.forEach { device ->
                updateDeviceState(device)
            }
        }
        true
    }

    /**
     * Devices whose serial number matches no paired device are ignored. Example: CONNECTING gives
     * STARTING, CONNECTED gives RUNNING, DISCONNECTING gives STOPPING, and any other or null state
     * gives STOPPED, which may let a pending stop complete.
     */
    private fun updateDeviceState(device: Device?) {
        PrivacyLoggerImpl.info(TAG, Public("updateDeviceState"), Private(device.toString()))
        val pairedDevice: PairedDevice? = getPairedDeviceFromRsDevice(device)
        if (pairedDevice != null) {
            if (devices.value.contains(pairedDevice).not()) {
                devices.value = devices.value.toMutableSet().apply { add(pairedDevice) }
            }
            (deviceStates.value as MutableMap<PairedDevice, DeviceState>)[pairedDevice] = when (device?.state) {
                Device.State.CONNECTED -> DeviceState.RUNNING
                Device.State.DISCONNECTING -> DeviceState.STOPPING
                Device.State.CONNECTING -> DeviceState.STARTING
                else -> DeviceState.STOPPED
            }
            deviceStates.notifyObservers()
            stopOnceDevicesReleased()
        }
    }

    /**
     * Matches by serial number, and the first match in iteration order wins. For a null device the
     * comparison is against null, so it matches only a paired device whose serial number is null.
     */
    private fun getPairedDeviceFromRsDevice(device: Device?): PairedDevice? {
        return pairedDevices.firstOrNull { pairedDevice ->
            pairedDevice.serialNumber == device?.serialNumber
        }
    }

    //endregion
}
