/*
 * Holds a single composable lambda in a singleton, so the same instance is reused, that renders
 * OperationSuccessfulScreen with a fixed illustration and texts and a button click that does
 * nothing.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.ui.commonscreens.OperationSuccessfulScreen

/** Compose singletons for OperationSuccessfulScreenPreview.kt. */
internal object `ComposableSingletons$OperationSuccessfulScreenPreviewKt` {
    /** Preview content showing [OperationSuccessfulScreen]. */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda_1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1935658425, false) @Composable {
            // buttonText takes a string resource id, while message takes text already resolved
            // through stringResource, which only works inside a composable such as this lambda.
            OperationSuccessfulScreen(
                buttonText = app.ixsaria.android.common.R.string.remotecontrol_program_result_save_title,
                iconResourceId = app.ixsaria.android.R.drawable.ic_illustration_phone_star,
                message = stringResource(app.ixsaria.android.common.R.string.remotecontrol_program_result_max4limit_subtitle_android),
                onButtonClick = { },
            )
        } as Function2<Composer, Int, Unit>
}
