/*
 * Builds account-related alert dialogs on a Fragment by passing fixed string resources and button
 * handlers to showMaterialDialog, and returns the AlertDialog it creates. Every button handler
 * dismisses the dialog first and only then runs the caller's callback.
 */
package app.ixsaria.ui.common.account

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.showMaterialDialog

/**
 * Offers retry and cancel buttons and passes isDialogCancelable = false; onCancel defaults to a
 * no-op, so callers may supply only the retry action.
 */
fun Fragment.showNoInternetDialog(
    onTryAgain: () -> Unit,
    onCancel: () -> Unit = {},
): AlertDialog =
    showMaterialDialog(
        titleResId = R.string.emailverification_nointernet_title,
        messageResId = R.string.emailverification_nointernet_body,
        acceptButtonNameResId = R.string.emailverification_nointernet_tryagain,
        onAccept = { dialog, _ ->
            dialog.dismiss()
            onTryAgain()
        },
        declineButtonNameResId = R.string.emailverification_nointernet_cancel,
        onDecline = { dialog, _ ->
            dialog.dismiss()
            onCancel()
        },
        isDialogCancelable = false,
    )

/**
 * Has one confirm button and leaves cancelability to showMaterialDialog's default;
 * onDialogDismissed is called only from that button's handler.
 */
fun Fragment.showInternetConnectionLostDialog(onDialogDismissed: () -> Unit = {}): AlertDialog =
    showMaterialDialog(
        titleResId = R.string.profile_alert_no_internet_title,
        messageResId = R.string.profile_alert_no_internet_description,
        acceptButtonNameResId = R.string.profile_alert_no_internet_confirm,
        onAccept = { dialog, _ ->
            dialog.dismiss()
            onDialogDismissed()
        },
    )

/**
 * Has a single OK button with isDialogCancelable = false.
 */
fun Fragment.showServerErrorDialog(onAccept: () -> Unit = {}): AlertDialog =
    showMaterialDialog(
        titleResId = R.string.account_servererror_title,
        messageResId = R.string.account_servererror_body,
        acceptButtonNameResId = R.string.common_action_ok,
        onAccept = { dialog, _ ->
            dialog.dismiss()
            onAccept()
        },
        isDialogCancelable = false,
    )
