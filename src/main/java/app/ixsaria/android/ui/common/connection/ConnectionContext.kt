/*
 * Wires a fragment's snackbar to the device connection status. Three fixed snackbar configurations
 * are built from string resources. Two coroutines on the view lifecycle then collect view-model
 * flows and pass either a configuration or null to onMessageEmitted, which the caller renders,
 * with null meaning no snackbar. The context and viewLifecycleOwner are read at once, so this must
 * run after the view exists.
 */
package app.ixsaria.android.ui.common.connection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.extensions.flowWhenStarted
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus
import app.ixsaria.ui.common.ui.common.connection.sendDisconnectedEventIfNeeded
import app.ixsaria.ui.common.ui.snackbar.containers.SnackbarAction
import kotlinx.coroutines.launch

fun Fragment.setupSnackbarContext(
    snackbarConnectionViewModel: FenixSnackbarConnectionViewModel,
    eventLogger: EventLogger,
    exceptionLogger: ExceptionLogger,
    onDisconnectedSnackbarActionClicked: () -> Unit,
    onMessageEmitted: (SnackbarConfiguration?) -> Unit
) {
    // Text is resolved eagerly, so the messages are fixed at setup time and requireContext throws
    // if the fragment is not attached.
    fun toStringResource(@StringRes id: Int) = requireContext().resources.getString(id)

    // Tapping the action first runs the caller's callback, then tells the view model that the
    // connection issues dialog was shown.
    val disconnectedHisConfiguration = SnackbarConfiguration.PersistentSnackbarConfiguration(
        snackbarType = SnackbarType.Error,
        message = toStringResource(R.string.device_landing_snackbar_connectionfailed),
        snackbarAction = SnackbarAction(
            buttonText = toStringResource(R.string.common_action_learn_more),
            listener = {
                onDisconnectedSnackbarActionClicked()
                snackbarConnectionViewModel.connectionIssuesDialogShown()
            }
        )
    )

    val allPairedHisConfiguration = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
        snackbarType = SnackbarType.Info,
        message = toStringResource(R.string.common_devices_snackbar_connected)
    )

    val connectingHisConfiguration =
        SnackbarConfiguration.PersistentWithDelaySnackbarConfiguration(
            snackbarType = SnackbarType.Info,
            message = toStringResource(R.string.common_devices_snackbar_connecting)
        )

    // Both collectors use the view's lifecycle scope, so they are cancelled when the view is
    // destroyed and only come back if this function is called again.
    viewLifecycleOwner.lifecycleScope.launch {
        snackbarConnectionViewModel
            .hideSnackbarFlow
            .flowWhenStarted(this@setupSnackbarContext)
            .collect {
                // The emitted value is ignored; every emission clears the snackbar.
                onMessageEmitted(null)
            }
    }

    viewLifecycleOwner.lifecycleScope.launch {
        snackbarConnectionViewModel
            .connectionStatusToShowSnackbarForFlow
            .flowWhenStarted(this@setupSnackbarContext)
            .collect { connectionStatus ->
                sendDisconnectedEventIfNeeded(connectionStatus, eventLogger, exceptionLogger)

                // Only three statuses have a snackbar. Any other status maps to null, which clears
                // the current snackbar just as the hide flow does, after the logging call above
                // has run for it.
                val snackbarConfiguration = when (connectionStatus) {
                    DevicesConnectionStatus.DISCONNECTED -> disconnectedHisConfiguration
                    DevicesConnectionStatus.ALL_PAIRED_CONNECTED -> allPairedHisConfiguration
                    DevicesConnectionStatus.CONNECTING -> connectingHisConfiguration
                    else -> null
                }

                onMessageEmitted(snackbarConfiguration)
            }
    }
}
