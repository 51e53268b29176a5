/*
 * Shows an alert saying the device connection was lost, with a single OK button. The public
 * functions choose a navigation action, and tapping OK navigates there and then dismisses the
 * dialog. The devices-tab variant always targets the devices fragment. The AlertDialog is returned
 * so callers can keep or dismiss it.
 */
package app.ixsaria.android.ui.common

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.showMaterialDialog

fun Fragment.showDevicesDisconnectedForDevicesTabDialog(messageResId: Int = R.string.device_connection_lost_alert_message): AlertDialog {
    return showDevicesDisconnectedDialog(
        actionId = app.ixsaria.android.R.id.action_open_devicesFragment,
        messageResId = messageResId
    )
}

fun Fragment.showDevicesDisconnectedDialog(
    @IdRes actionId: Int,
    @StringRes titleResId: Int = R.string.device_connection_lost_alert_title,
    @StringRes messageResId: Int = R.string.device_connection_lost_alert_message
): AlertDialog {
    return showDevicesDisconnectedDialog(titleResId, messageResId) {
        // The fragment may have been detached while the dialog was open. In that case navigation
        // is skipped, but the dialog still closes.
        if (isAdded) {
            navigate(actionId)
        }
    }
}

private fun Fragment.showDevicesDisconnectedDialog(
    @StringRes titleResId: Int = R.string.device_connection_lost_alert_title,
    @StringRes messageResId: Int = R.string.device_connection_lost_alert_message,
    onAccept: () -> Unit
): AlertDialog {
    return showMaterialDialog(
        titleResId = titleResId,
        messageResId = messageResId,
        acceptButtonNameResId = R.string.common_action_ok,
        onAccept = { dialog, _ ->
            onAccept.invoke()
            dialog.dismiss()
        },
    )
}
