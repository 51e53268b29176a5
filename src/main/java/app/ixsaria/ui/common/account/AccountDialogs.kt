package app.ixsaria.ui.common.account

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.extensions.showMaterialDialog

/**
 * Not cancelable, so the user must pick a button. Each button dismisses the dialog before running
 * its callback.
 */
fun Fragment.showNoInternetDialog(
    onTryAgain: () -> Unit,
    onCancel: () -> Unit = {},
): AlertDialog =
    showMaterialDialog(
        titleRes = R.string.emailverification_nointernet_title,
        messageRes = R.string.emailverification_nointernet_body,
        positiveButtonRes = R.string.emailverification_nointernet_tryagain,
        positiveButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            onTryAgain()
        },
        negativeButtonRes = R.string.emailverification_nointernet_cancel,
        negativeButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            onCancel()
        },
        isCancelable = false,
    )

/**
 * Only the confirm button calls onDialogDismissed. No listener is registered for other ways the
 * dialog can close.
 */
fun Fragment.showInternetConnectionLostDialog(onDialogDismissed: () -> Unit = {}): AlertDialog =
    showMaterialDialog(
        titleRes = R.string.profile_alert_no_internet_title,
        messageRes = R.string.profile_alert_no_internet_description,
        positiveButtonRes = R.string.profile_alert_no_internet_confirm,
        positiveButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            onDialogDismissed()
        },
    )

/**
 * Not cancelable, so OK is the only way out the dialog offers, and it runs onAccept after
 * dismissing.
 */
fun Fragment.showServerErrorDialog(onAccept: () -> Unit = {}): AlertDialog =
    showMaterialDialog(
        titleRes = R.string.account_servererror_title,
        messageRes = R.string.account_servererror_body,
        positiveButtonRes = R.string.common_action_ok,
        positiveButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            onAccept()
        },
        isCancelable = false,
    )
