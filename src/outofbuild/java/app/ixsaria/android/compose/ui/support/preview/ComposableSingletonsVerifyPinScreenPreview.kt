/*
 * Holds one singleton composable lambda that draws the PIN verification screen. It passes a fixed
 * two-digit pin text and a cancel button that is labelled with the terminate string and does
 * nothing when clicked.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.ui.support.remote.VerifyPinScreen

object `ComposableSingletons$VerifyPinScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(734526986, false, @Composable {
        VerifyPinScreen(
            pinCodeText = "45",
            onCancelClicked = ButtonConfiguration(
                text = R.string.remotesupport_terminate_button_title,
                onClick = { }
            )
        )
    }) as (Composer, Int) -> Unit
}
