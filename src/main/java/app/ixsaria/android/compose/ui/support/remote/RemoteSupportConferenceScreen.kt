/*
 * Draws the remote support conference UI: a ConferenceView is composed on every pass, then one
 * overlay chosen by screenToShow. Each overlay's button reports the user's choice only through the
 * actions callback. The data-only button sends ConfirmEndSession, while the PIN and spinner
 * buttons send CancelSession.
 */
package app.ixsaria.android.compose.ui.support.remote

import android.widget.RelativeLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen
import app.ixsaria.android.compose.ui.tags.getButtonTestTag
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel

@Composable
fun RemoteSupportConferenceScreen(
    uiVideoConferenceState: UiVideoConferenceState,
    enabled: Boolean,
    uiConnectionState: UiHiConnectionState,
    screenToShow: RemoteSupportConferenceViewModel.ScreenToShow,
    pinCode: String,
    actions: (action: RemoteSupportConferenceAction) -> Unit,
    onRequiredViewReady: (RelativeLayout) -> Unit,
) {
    // ConferenceView is composed whatever screenToShow is, so switching overlays does not remove
    // it. The local-video lambda reads the screenToShow captured in this composition and returns
    // true only for VIDEO_CONFERENCE.
    ConferenceView(
        conferenceState = uiVideoConferenceState,
        onRequiredViewReady = onRequiredViewReady,
        onShowLocalVideoView = { screenToShow == RemoteSupportConferenceViewModel.ScreenToShow.VIDEO_CONFERENCE },
    )

    // Only the branch matching screenToShow is composed, so one overlay at a time sits alongside
    // the conference view.
    when (screenToShow) {
        RemoteSupportConferenceViewModel.ScreenToShow.DATA_ONLY_CONFERENCE -> {
            // Here enabled only toggles the connection status bar. The button reuses the terminate
            // title but sends ConfirmEndSession rather than CancelSession.
            DataOnlyConferenceScreen(
                isConnectionStatusBarVisible = enabled,
                uiConnectionState = uiConnectionState,
                configuration = ButtonConfiguration(
                    textResId = app.ixsaria.android.common.R.string.remotesupport_terminate_button_title,
                    testTag = getButtonTestTag(
                        buttonTitle = stringResource(app.ixsaria.android.common.R.string.remotesupport_terminate_button_title),
                        suffix = "remote_support_data_only_conference_view"
                    ),
                    onClick = {
                        actions.invoke(RemoteSupportConferenceAction.ConfirmEndSession)
                    },
                )
            )
        }

        // The state, enabled flag and action callback go through unchanged, so this screen chooses
        // its own buttons and actions.
        RemoteSupportConferenceViewModel.ScreenToShow.VIDEO_CONFERENCE -> {
            // Touches on the conference overlay are forwarded to the underlying XML view
            AudioVideoConferenceScreen(
                ::handleTouchEventOnXmlView,
                uiVideoConferenceState,
                enabled,
                uiConnectionState,
                actions,
            )
        }

        RemoteSupportConferenceViewModel.ScreenToShow.VERIFY_PIN -> {
            // The pinCode string is shown as-is. The terminate-titled button sends CancelSession.
            VerifyPinScreen(
                pinCodeText = pinCode,
                configuration = ButtonConfiguration(
                    textResId = app.ixsaria.android.common.R.string.remotesupport_terminate_button_title,
                    testTag = getButtonTestTag(
                        buttonTitle = stringResource(app.ixsaria.android.common.R.string.remotesupport_terminate_button_title),
                        suffix = "remote_support_verify_pin_view",
                    ),
                    onClick = {
                        actions.invoke(RemoteSupportConferenceAction.CancelSession)
                    },
                )
            )
        }

        RemoteSupportConferenceViewModel.ScreenToShow.SPINNER -> {
            // The spinner shows the welcome progress text. Its terminate-titled button also sends
            // CancelSession.
            FullscreenSpinnerScreen(
                descriptionText = app.ixsaria.android.common.R.string.remotesupport_welcome_progress_description,
                buttonConfiguration = ButtonConfiguration(
                    textResId = app.ixsaria.android.common.R.string.remotesupport_terminate_button_title,
                    testTag = getButtonTestTag(
                        buttonTitle = stringResource(app.ixsaria.android.common.R.string.remotesupport_terminate_button_title),
                        suffix = "remote_support_spinner_view"
                    ),
                    onClick = {
                        actions.invoke(RemoteSupportConferenceAction.CancelSession)
                    },
                )
            )
        }
    }
}
