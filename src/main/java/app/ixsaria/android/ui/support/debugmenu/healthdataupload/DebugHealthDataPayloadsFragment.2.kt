package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.SecondaryButton

// Confirm/dismiss dialog; dismissing from outside falls back to onDismiss unless overridden
@Composable
private fun AlertDialog(
    titleRes: Int,
    messageRes: Int,
    confirmButtonRes: Int,
    dismissButtonRes: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit = onDismiss
) {
    // These named arguments fit only the Material3 AlertDialog, not this private one, which needs
    // titleRes, so the call does not recurse. Both buttons pass isLoading = false, so no loading
    // state is ever shown.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = stringResource(titleRes)) },
        text = { Text(text = stringResource(messageRes)) },
        confirmButton = {
            PrimaryButton(
                configuration = ButtonConfiguration(
                    titleRes = confirmButtonRes,
                    isLoading = false,
                    onClickHandler = onConfirm
                )
            )
        },
        dismissButton = {
            SecondaryButton(
                configuration = ButtonConfiguration(
                    titleRes = dismissButtonRes,
                    isLoading = false,
                    onClickHandler = onDismiss
                )
            )
        }
    )
}

// Single-button dialog whose message is produced by a composable; dismissing from outside falls back to onConfirm
@Composable
private fun InfoDialog(
    composableMessage: @Composable () -> String,
    confirmButtonRes: Int,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit = onConfirm
) {
    // Resolves to the Material3 AlertDialog, with no title and no dismiss button.
    // composableMessage runs inside the text slot, so it may read composable-only values such as
    // stringResource.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text = composableMessage()) },
        confirmButton = {
            PrimaryButton(
                configuration = ButtonConfiguration(
                    titleRes = confirmButtonRes,
                    isLoading = false,
                    onClickHandler = onConfirm
                )
            )
        }
    )
}
