/*
 * Drives a remote-support session. Fitting and conference state, audio mute, the user's video
 * state and camera type are StateFlows, and each setter suspends and returns a HiActionResponse.
 * Because setters report only an outcome, a caller that needs the new state reads the matching
 * flow. Besides the conference controls, the app's background status, phone battery and internet
 * connectivity are pushed in through the same kind of setter.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceCameraType
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState
import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState

import kotlinx.coroutines.flow.StateFlow

interface HiRemoteSupportRepository {

    val fittingStateFlow: StateFlow<RemoteSupportFittingState>
    val conferenceStateFlow: StateFlow<RemoteSupportConferenceState>
    val audioMutedStateFlow: StateFlow<Boolean>
    val userConferenceVideoStateFlow: StateFlow<RemoteSupportConferenceVideoState>
    val cameraTypeStateFlow: StateFlow<RemoteSupportConferenceCameraType>

    val deviceStatesFlow: StateFlow<Map<HiSide, HiState>>

    suspend fun setConferenceInternetConnectionInfo(info: InternetConnectivityInfo): HiActionResponse

    suspend fun muteConferenceAudio(mute: Boolean): HiActionResponse

    /**
     * Passing true turns video off, which is the reverse sense of a flag for video being on.
     */
    suspend fun turnConferenceVideoOff(off: Boolean): HiActionResponse

    suspend fun setConferenceInterrupted(interrupted: Boolean): HiActionResponse

    suspend fun setConferenceCamera(type: RemoteSupportConferenceCameraType): HiActionResponse

    suspend fun setApplicationInBackground(isOnBackground: Boolean): HiActionResponse

    /**
     * The battery is passed as a Double, while HiMonitoringRepository reports battery levels as
     * Int.
     */
    suspend fun setPhoneBattery(battery: Double): HiActionResponse
}
