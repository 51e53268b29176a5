/*
 * Holds one composable lambda, created once in this singleton object, that draws
 * FullscreenViewWithTitleScreen with a fixed illustration, title and subtitle and a button handler
 * that does nothing.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen

internal object `ComposableSingletons$FullscreenViewWithTitleScreenPreviewKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        442935529, false
    ) @Composable {
        // The title is passed as a string resource id, but the subtitle is resolved to text first
        // with stringResource, which only works inside a composable like this lambda.
        FullscreenViewWithTitleScreen(
            app.ixsaria.android.R.drawable.ic_illustration_phone_star,
            app.ixsaria.android.common.R.string.remotecontrol_program_result_save_title,
            stringResource(app.ixsaria.android.common.R.string.remotecontrol_program_result_max4limit_subtitle_android),
            onButtonClicked = { },
        )
    } as Function2<Composer, Int, Unit>
}
