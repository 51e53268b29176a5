/*
 * Holds one singleton composable lambda that draws the important information screen with fixed
 * previous and dismissable version strings and close and cancel actions that do nothing.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.ImportantInformationScreen

object `ComposableSingletons$OsVersionRequirementsScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(826918986, false, @Composable {
        ImportantInformationScreen(
            previousText = "6.6.6",
            dismissableAt = "7.4.0",
            onClose = {},
            onCancel = {}
        )
    }) as (Composer, Int) -> Unit
}
