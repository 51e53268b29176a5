/*
 * Holds one singleton composable lambda that draws the about screen with two fixed text arguments
 * and a callback that does nothing, so it renders without real app data.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.AboutTheAppScreen

object `ComposableSingletons$AboutTheAppScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(1009443200, false, @Composable {
        AboutTheAppScreen(
            "07.07.2024",
            "7.7.7-777",
            {}
        )
    }) as (Composer, Int) -> Unit
}
