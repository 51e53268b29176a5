package app.ixsaria.android.ui.support.logfile

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileViewModel.NavigationEvent
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileViewModel.NavigationEvent.CLOSE_WITHOUT_SENDING
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * By default, flows are collected in the view lifecycle scope, while delays run in the fragment's
 * lifecycle scope.
 */
class SupportSendLogFileDialogHandler(
    private val fragment: Fragment,
    private val viewModel: SupportSendLogFileViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope,
) : DialogHandler(
    fragment = fragment,
    dialogTypesToIgnore = listOf(DialogEvent.DialogType.CONFIRMATION),
    collectScope = collectScope,
    delayScope = delayScope
) {
    /**
     * Each user-triggered navigation event becomes exactly one DialogEvent.
     */
    override fun getFlowsThatShouldTriggerDialog(): List<Flow<DialogEvent>> {
        return listOf(
            viewModel.userTriggeredNavigationEventFlow.map { handleUserTriggeredEvent(it) },
        )
    }

    /**
     * Only CLOSE_WITHOUT_SENDING asks for confirmation; every other event yields NoDialog.
     */
    internal fun handleUserTriggeredEvent(
        it: NavigationEvent
    ): DialogEvent = when (it) {
        CLOSE_WITHOUT_SENDING -> DialogEvent.ShowDialog(
            config = confirmCloseConfig,
            dialogType = DialogEvent.DialogType.CONFIRMATION,
        )
        else -> DialogEvent.NoDialog
    }

    /**
     * A getter, so each access builds a new config.
     */
    private val confirmCloseConfig: DialogConfigBuilder
        get() = config {
            titleResId = R.string.support_send_log_files_alert_leavewithoutsaving_title
            textResId = R.string.support_send_log_files_alert_leavewithoutsaving_description
            confirmButtonTitleResId = R.string.common_action_confirm
            dismissButtonTitleResId = R.string.remotecontrol_alert_closewithoutsaving_button_cancel
            // Navigating back happens only when the user presses confirm in this dialog.
            confirmButtonOnClick = {
                viewModel.onNavigateBack()
            }
        }
}
