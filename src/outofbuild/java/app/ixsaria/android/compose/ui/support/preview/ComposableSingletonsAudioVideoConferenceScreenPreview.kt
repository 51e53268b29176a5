/*
 * Keeps two singleton composable lambdas that draw the audio/video conference screen with the same
 * camera, microphone and audio flags and the same leading arguments. They differ only in the
 * boolean given to both connection states. Each is built once by composableLambdaInstance with its
 * own integer key and the tracked flag false, then cast to the plain (Composer, Int) -> Unit type
 * that callers invoke.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.support.remote.AudioVideoConferenceScreen
import app.ixsaria.android.compose.ui.support.remote.UiVideoConferenceState

object `ComposableSingletons$AudioVideoConferenceScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-974871146, false, @Composable {
        // Camera and microphone are off while shouldShowAudio is true, the same state lambda_2
        // builds.
        val videoState = UiVideoConferenceState(
            myCamera = false,
            myMicrophone = false,
            shouldShowAudio = true
        )
        AudioVideoConferenceScreen(
            { _, _, _ -> },
            videoState,
            true,
            UiHiConnectionState(
                ConnectionState.Connecting(true),
                ConnectionState.Connected(true)
            ),
            {}
        )
    }) as (Composer, Int) -> Unit
    /**
     * Same as lambda_1, except that Connecting and Connected both get false instead of true.
     */
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-2051539839, false, @Composable {
        val videoState = UiVideoConferenceState(
            myCamera = false,
            myMicrophone = false,
            shouldShowAudio = true
        )
        AudioVideoConferenceScreen(
            { _, _, _ -> },
            videoState,
            true,
            UiHiConnectionState(
                ConnectionState.Connecting(false),
                ConnectionState.Connected(false)
            ),
            {}
        )
    }) as (Composer, Int) -> Unit
}
