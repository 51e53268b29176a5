/*
 * Turns the remote support conference view model's flows into dialog events for a fragment, which
 * the DialogHandler base class consumes. Four mapped flows feed it: generic errors, the phone-call
 * boolean, the view model's own dialog enum and the unknown-failure boolean. Each dialog's content
 * comes from a config builder, and most end dialogs share one helper whose default OK action marks
 * the view model as leaving and navigates to the remote support home screen. By default,
 * collection is tied to the fragment's view lifecycle and delayed work to the fragment's own
 * lifecycle.
 */
package app.ixsaria.android.ui.support.remote.conference

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.CALL_FAILED
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.CALL_IN_PROGRESS
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.CONFIRM_END_SESSION
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.INTERNET_OFF
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.NONE
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel.DialogEvent.VIDEO_OFF_BY_HCP
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.DialogType
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.NoDialog
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.ShowDialog
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The enabled list holds exactly the six DialogType values that the flows below can emit.
 */
class RemoteSupportDialogHandler(
    override val fragment: Fragment,
    private val remoteSupportConferenceViewModel: RemoteSupportConferenceViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : DialogHandler(
    fragment = fragment,
    defaultEnabledDialogTypes = listOf(
        DialogType.GENERIC_ERROR,
        DialogType.CONFIRMATION,
        DialogType.CALL_IN_PROGRESS,
        DialogType.INTERNET_OFF,
        DialogType.CALL_FAILED,
        DialogType.VIDEO_OFF_BY_HCP
    ),
    collectScope = collectScope,
    delayScope = delayScope
) {
    /**
     * Written as a getter, so each read builds a new list of newly mapped flows rather than
     * reusing one instance.
     */
    override val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>>
        get() = listOf(
        remoteSupportConferenceViewModel.remoteSupportGenericErrorFlow.map {
            // Every emission shows the error dialog whatever its value; this flow has no NoDialog
            // branch.
            ShowDialog(getGenericErrorConfig(), DialogType.GENERIC_ERROR)
        },
        remoteSupportConferenceViewModel.isPhoneCallInProgressFlow.map {
            // A true value shows the call-in-progress alert, while false emits NoDialog instead of
            // being dropped.
            if (it) {
                ShowDialog(callInProgressConfig(), DialogType.CALL_IN_PROGRESS)
            } else {
                NoDialog
            }
        },
        remoteSupportConferenceViewModel.dialogEventsFlow.map { dialogToShow ->
            when (dialogToShow) {
                // The when is an expression over an enum, so it must be exhaustive; a new enum
                // value will not compile until it is mapped here.
                NONE -> {
                    NoDialog
                }

                CONFIRM_END_SESSION -> {
                    ShowDialog(config = endCallConfirmationConfig(), dialogType = DialogType.CONFIRMATION)
                }

                CALL_IN_PROGRESS -> {
                    // This uses the same config and type as the boolean phone-call flow, so both
                    // sources yield an identical dialog.
                    ShowDialog(config = callInProgressConfig(), dialogType = DialogType.CALL_IN_PROGRESS)
                }

                CALL_FAILED -> {
                    ShowDialog(config = showCallFailedConfig(), dialogType = DialogType.CALL_FAILED)
                }

                INTERNET_OFF -> {
                    ShowDialog(
                        config = getInternetConnectionOffConfig(),
                        dialogType = DialogType.INTERNET_OFF
                    )
                }

                VIDEO_OFF_BY_HCP -> {
                    ShowDialog(
                        config = getVideoTurnedOffByHcpConfig(),
                        dialogType = DialogType.VIDEO_OFF_BY_HCP
                    )
                }
            }
        },
        remoteSupportConferenceViewModel.isCallFailedWithUnknownReasonFlow.map {
            if (it) {
                // This gives the same result as the enum's CALL_FAILED case.
                ShowDialog(showCallFailedConfig(), DialogType.CALL_FAILED)
            } else {
                NoDialog
            }
        }
    )

    /**
     * Sets only a confirm label and no click action or dismiss button.
     */
    internal fun callInProgressConfig() = config {
        titleResId = R.string.remotesupport_conference_incomingcall_alert_title
        textResId = R.string.remotesupport_conference_incomingcall_alert_message
        confirmButtonTitleResId =
            R.string.remotesupport_conference_incomingcall_alert_button_title
    }

    internal fun endCallConfirmationConfig() = config {
        titleResId = R.string.remote_support_conference_connected_disconnect_approval_title
        textResId = R.string.remote_support_conference_connected_disconnect_approval_message
        confirmButtonTitleResId = R.string.remote_support_conference_alert_button_end_session
        // The leaving flag is set before navigating to the finish screen.
        confirmButtonOnClick = {
            remoteSupportConferenceViewModel.leavingRemoteSupport = true
            fragment.navigate(RemoteSupportConferenceFragmentDirections.actionOpenRemoteSupportFinishFragment())
        }
        // The dismiss button gets only a label here, so resuming the session needs no extra action
        // from this code.
        dismissButtonTitleResId = R.string.remote_support_conference_alert_button_resume_session
    }

    internal fun showCallFailedConfig() = exitDialogConfig(
        titleId = R.string.remote_support_conference_call_failed_title,
        messageResId = R.string.remote_support_conference_call_failed_message,
    )

    internal fun getInternetConnectionOffConfig() = exitDialogConfig(
        titleId = R.string.remote_support_conference_internet_connection_off_title,
        messageResId = R.string.remote_support_conference_internet_connection_off_message,
    )

    /**
     * The empty lambda replaces the helper's default, so OK here neither sets the leaving flag nor
     * navigates.
     */
    internal fun getVideoTurnedOffByHcpConfig() = exitDialogConfig(
        titleId = R.string.remote_support_conference_video_off_title,
        messageResId = R.string.remote_support_conference_video_off_message,
        confirmOnButtonClick = {}
    )

    internal fun getGenericErrorConfig() = exitDialogConfig(
        titleId = R.string.remotesupport_conference_genericerror_alert_title,
        messageResId = R.string.remotesupport_conference_genericerror_alert_message,
    )

    /**
     * Shared builder for single-button end dialogs; callers choose title and message and may
     * replace the default confirm action.
     */
    private fun exitDialogConfig(
        titleId: Int,
        messageResId: Int,
        confirmOnButtonClick: () -> Unit = {
            remoteSupportConferenceViewModel.leavingRemoteSupport = true
            fragment.navigate(RemoteSupportConferenceFragmentDirections.actionOpenRemoteSupportHomeFragment())
        }
    ) = config {
        titleResId = titleId
        textResId = messageResId
        // Every dialog built by this helper uses the common OK label.
        confirmButtonTitleResId = R.string.common_action_ok
        confirmButtonOnClick = confirmOnButtonClick
    }
}
