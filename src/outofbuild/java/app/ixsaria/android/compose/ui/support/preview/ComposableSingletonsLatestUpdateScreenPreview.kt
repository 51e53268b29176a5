/*
 * Provides two singleton composable lambdas that draw the latest update screen with a continue
 * action that does nothing and a two-item feature list built from fixed strings. The lists differ
 * only in whether the first feature has a description, so together they show a feature both with
 * and without one.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.LatestUpdateScreen
import app.ixsaria.android.ui.support.latestupdate.LatestUpdateViewModel

object `ComposableSingletons$LatestUpdateScreenPreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(48765060, false, @Composable {
        LatestUpdateScreen(
            onContinue = {},
            features = listOf(
                LatestUpdateViewModel.LatestUpdateFeature(
                    title = "Preview title 1",
                    description = "Preview description 1"
                ),
                LatestUpdateViewModel.LatestUpdateFeature(
                    title = "Preview title 2"
                )
            )
        )
    }) as (Composer, Int) -> Unit
    /**
     * Neither feature passes a description here, so every item falls back to that parameter's
     * default.
     */
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(1507597239, false, @Composable {
        LatestUpdateScreen(
            onContinue = {},
            features = listOf(
                LatestUpdateViewModel.LatestUpdateFeature(
                    title = "Preview title 1"
                ),
                LatestUpdateViewModel.LatestUpdateFeature(
                    title = "Preview title 2"
                )
            )
        )
    }) as (Composer, Int) -> Unit
}
