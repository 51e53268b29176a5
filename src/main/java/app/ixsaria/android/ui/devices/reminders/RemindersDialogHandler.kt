package app.ixsaria.android.ui.devices.reminders

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.extensions.getOpenChannelNotificationsSettingsIntent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Handles only the channel-disabled dialog type. The default collect scope reads
 * viewLifecycleOwner, which throws when the fragment has no view, so build this while the view
 * exists. Delays use the fragment lifecycle instead.
 */
class RemindersDialogHandler(
    private val fragment: Fragment,
    private val viewModel: RemindersViewModel,
    private val channelNotificationsDisabledLauncher: ActivityResultLauncher<Intent>,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : DialogHandler(fragment, listOf(DialogEvent.DialogType.CHANNEL_NOTIFICATIONS_DISABLED), collectScope, delayScope) {

    override fun getFlowsThatShouldTriggerDialog(): List<Flow<DialogEvent>> {
        return listOf(
            viewModel.missingChannelPermissionEventFlow.map { handleUserTriggeredEvent(it) }
        )
    }

    /**
     * A null id maps to NoDialog rather than being dropped, so every emission produces an event.
     */
    private fun handleUserTriggeredEvent(channelId: String?): DialogEvent {
        return if (channelId != null) DialogEvent.ShowDialog(
            config = showChannelNotificationsDisabledDialog(channelId),
            dialogType = DialogEvent.DialogType.CHANNEL_NOTIFICATIONS_DISABLED
        ) else DialogEvent.NoDialog
    }

    private fun showChannelNotificationsDisabledDialog(channelId: String): DialogConfigBuilder {
        return config {
            titleResId = R.string.cleaningreminder_notificationdisabled_dialog_title
            textResId = R.string.cleaningreminder_notificationdisabled_dialog_detailtext
            confirmButtonTitleResId = R.string.connectha_dialog_settings_button_accept
            // The intent is built at click time, so the settings-capability check reflects the
            // state when the user confirms. requireActivity throws if the fragment is already
            // detached.
            confirmButtonOnClick = {
                channelNotificationsDisabledLauncher.launch(
                    fragment.requireActivity().getOpenChannelNotificationsSettingsIntent(
                        viewModel.canOpenChannelNotificationsSettings(channelId),
                        channelId
                    )
                )
            }
        }
    }
}
