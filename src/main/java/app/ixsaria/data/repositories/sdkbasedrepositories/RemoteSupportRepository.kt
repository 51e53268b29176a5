/*
 * Connects a remote support SDK service to the app's state flows. getServiceProvider reads the
 * stored rendezvous ids and fetches an access token. It builds the service only when both exist
 * and the calling coroutine is still active. startObserving then copies the service's conference,
 * fitting, device, audio, video and camera values into the flows exposed to the domain. The
 * suspend setters pass client changes to the service through triggerChange, and onServiceStopped
 * later resets the conference and fitting flows.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toCameraOrientation
import app.ixsaria.data.mappers.toConnectionInfo
import app.ixsaria.data.mappers.toRemoteSupportConferenceCameraType
import app.ixsaria.data.mappers.toRemoteSupportConferenceState
import app.ixsaria.data.mappers.toRemoteSupportConferenceVideoState
import app.ixsaria.data.mappers.toRemoteSupportFittingState
import app.ixsaria.data.services.facade.RequestHandler
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceCameraType
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState
import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import app.ixsaria.domain.repositories.HiRemoteSupportRepository
import app.ixsaria.domain.repositories.PreferencesRepository

import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class RemoteSupportRepository(
    private val remoteSupportServiceFunction: (String, List<String>) -> RemoteSupportService?,
    private val preferencesRepository: PreferencesRepository,
    private val requestHandler: RequestHandler,
    coroutineDispatcher: CoroutineDispatcher,
    exceptionLogger: ExceptionLogger,
    private val log: AppLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MobileSdkComponent<RemoteSupportService>(
    HiComponent.REMOTE_SUPPORT, coroutineDispatcher, log, exceptionLogger, scope
),
    HiRemoteSupportRepository {

    /**
     * Starts as an empty map and is filled through observeOn(deviceStatesFlow) in startObserving.
     */
    override val deviceStatesFlow = MutableStateFlow<Map<HiSide, HiState>>(mapOf())
    override val fittingStateFlow = MutableStateFlow(RemoteSupportFittingState.STARTING)
    override val conferenceStateFlow = MutableStateFlow<RemoteSupportConferenceState>(
        RemoteSupportConferenceState.Starting
    )
    /**
     * These starting values hold until the service emits its own: audio muted, video off by the
     * user and the front camera.
     */
    override val audioMutedStateFlow = MutableStateFlow(true)
    override val userConferenceVideoStateFlow = MutableStateFlow(RemoteSupportConferenceVideoState.OFF_BY_USER)
    override val cameraTypeStateFlow = MutableStateFlow(RemoteSupportConferenceCameraType.FRONT)

    override suspend fun getServiceProvider(): ServiceAdapter<RemoteSupportService>? {
        log.d(FunctionalArea.REMOTE_SUPPORT, "startConnection")

        // Yields one id per stored hiInformation entry, and the ids are written to the log through
        // the pii call.
        val rendezvousIds = getRendezvousIds().also {
            log.pii(FunctionalArea.REMOTE_SUPPORT, "rendezvousIds read: $it", it)
        }

        // With no ids there is nothing to join, so no access token is requested and no service is
        // built.
        if (rendezvousIds.isEmpty()) {
            log.d(FunctionalArea.REMOTE_SUPPORT, "No rendezvousIds found")
            return null
        }

        val (requestResponse, authToken) = authenticateService()

        log.d(FunctionalArea.REMOTE_SUPPORT, "getValidAccessToken returned $requestResponse")

        // Checking isActive here means that if the caller was cancelled during the token fetch, no
        // service is created from the token.
        return if (
            requestResponse is HiActionResponse.Success
            && coroutineContext.isActive
        ) {
            // The factory may return null, in which case null is returned; otherwise its result is
            // wrapped in SdkServiceAdapter.
            remoteSupportServiceFunction(authToken, rendezvousIds)?.let(::SdkServiceAdapter)
        } else {
            null
        }
    }

    /**
     * Each setter hands triggerChange a lambda that calls one setter on the SDK service, and
     * returns the HiActionResponse that triggerChange produces.
     */
    override suspend fun muteConferenceAudio(mute: Boolean) = triggerChange {
        it.setClientAudioMuted(mute)
    }

    override suspend fun turnConferenceVideoOff(off: Boolean): HiActionResponse = triggerChange {
        // The flag is inverted for the SDK, so off = true sends setClientVideoOn(false).
        it.setClientVideoOn(!off)
    }

    override suspend fun setConferenceCamera(type: RemoteSupportConferenceCameraType): HiActionResponse =
        triggerChange {
            it.setClientCameraOrientation(type.toCameraOrientation())
        }

    override suspend fun setConferenceInternetConnectionInfo(info: InternetConnectivityInfo): HiActionResponse =
        triggerChange {
            it.setConnectionInfo(info.toConnectionInfo())
        }

    override suspend fun setPhoneBattery(battery: Double) = triggerChange {
        it.setMobileBatteryCharge(battery)
    }

    override suspend fun setApplicationInBackground(isOnBackground: Boolean) = triggerChange {
        it.setApplicationInBackground(isOnBackground)
    }

    override suspend fun setConferenceInterrupted(interrupted: Boolean) = triggerChange {
        it.setInterruption(interrupted)
    }

    /**
     * Keeps the stored order and drops no duplicates, and it gives an empty list when no entries
     * are stored.
     */
    private suspend fun getRendezvousIds(): List<String> =
        preferencesRepository.hiInformation.getValue().map { it.rendezvousId }

    /**
     * A null token becomes Fail(EMPTY_DATA) paired with an empty string. getServiceProvider uses
     * the token only when the response is Success, so that empty string never reaches the factory.
     */
    private suspend fun authenticateService(): Pair<HiActionResponse, String> {
        log.v(FunctionalArea.REMOTE_SUPPORT, "Fetching a valid access token")

        requestHandler.getValidAccessToken()?.let { accessToken ->
            return HiActionResponse.Success to accessToken
        } ?: return HiActionResponse.Fail(HiFailReason.EMPTY_DATA) to ""
    }

    /**
     * Sets the conference and fitting states back to their starting values, so that the next session's conference
     * screen does not read the stopped session's end; only once no screen watches the conference state any more, so
     * that the stopped session's screen reads its end first (the SDK stops within milliseconds of the hang-up).
     */
    override suspend fun onServiceStopped() {
        super.onServiceStopped()
        // The reset runs in the service scope, so it can keep waiting for subscribers to leave
        // after this method returns.
        launchInServiceScope {
            // first suspends until the subscriber count reads 0; if it is already 0, it resumes at
            // once.
            conferenceStateFlow.subscriptionCount.first { it == 0 }
            conferenceStateFlow.emit(RemoteSupportConferenceState.Starting)
            // The fitting state is reset in the same coroutine, right after the conference state.
            fittingStateFlow.emit(RemoteSupportFittingState.STARTING)
        }
    }

    /**
     * Runs with the new service as receiver and binds each SDK value to one flow. Most values pass
     * through a mapper, while clientAudioMuted is copied unchanged.
     */
    override fun RemoteSupportService.startObserving() {
        conferenceState.observeNotNullOn(conferenceStateFlow) {
            it.toRemoteSupportConferenceState()
        }

        fittingState.observeNotNullOn(fittingStateFlow) {
            it.toRemoteSupportFittingState()
        }

        // Unlike the other values, device states are bound through observeOn with no not-null
        // mapping step.
        observeOn(deviceStatesFlow)

        clientAudioMuted.observeNotNullOn(audioMutedStateFlow)

        clientVideoState.observeNotNullOn(userConferenceVideoStateFlow) {
            it.toRemoteSupportConferenceVideoState()
        }

        clientCameraOrientation.observeNotNullOn(cameraTypeStateFlow) {
            it.toRemoteSupportConferenceCameraType()
        }
    }
}
