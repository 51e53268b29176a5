package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.android.compose.ui.support.remote.UiVideoConferenceState
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState

/**
 * Combines the audio, video and speaker states into a UiVideoConferenceState.
 * The second argument is true when the video was turned off by the user or by the HCP.
 *
 * @return the resulting UiVideoConferenceState
 */
suspend fun combineConferenceState(
    isAudioEnabled: Boolean,
    videoState: RemoteSupportConferenceVideoState,
    isSpeakerOn: Boolean
): UiVideoConferenceState =
    UiVideoConferenceState(
        isAudioEnabled,
        videoState == RemoteSupportConferenceVideoState.OFF_BY_USER ||
            videoState == RemoteSupportConferenceVideoState.OFF_BY_HCP,
        isSpeakerOn
    )
