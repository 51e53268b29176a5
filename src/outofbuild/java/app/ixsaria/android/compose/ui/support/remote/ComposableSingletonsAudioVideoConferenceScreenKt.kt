/*
 * Holds two composable icon lambdas for the conference screen's buttons: a switch-camera icon and
 * an end-call icon. Each draws a drawable resource with a localized accessibility description.
 * Because they are stored as values in an object, each lambda is created once and shared wherever
 * it is used.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR

object ComposableSingletonsAudioVideoConferenceScreenKt {
    // Icon of the switch camera button
    internal val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_change_camera),
            contentDescription = stringResource(CommonR.string.remotesupport_conference_switch_camera_button_accessibility),
        )
    }

    // Icon of the end call button
    internal val lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_end_call),
            contentDescription = stringResource(CommonR.string.remotesupport_conference_finish_button_accessibility),
        )
    }
}
