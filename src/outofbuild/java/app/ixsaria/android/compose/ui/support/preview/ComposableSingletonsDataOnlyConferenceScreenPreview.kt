/*
 * Holds two singleton composable lambdas that draw the data-only conference screen with a
 * terminate button whose click does nothing. Both pass true first and two Connected states.
 * lambda_1 gives each state true and lambda_2 gives each false, so the pair shows the screen under
 * both values of that flag.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.support.remote.DataOnlyConferenceScreen

object `ComposableSingletons$DataOnlyConferenceScreenPreviewKt` {
    /**
     * The integer is this lambda's fixed key and false is the tracked argument of
     * composableLambdaInstance; the cast exposes the result as a (Composer, Int) -> Unit.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-1789940016, false, @Composable {
        DataOnlyConferenceScreen(
            true,
            UiHiConnectionState(
                ConnectionState.Connected(true),
                ConnectionState.Connected(true)
            ),
            ButtonConfiguration(
                text = R.string.remotesupport_terminate_button_title,
                onClick = {}
            )
        )
    }) as (Composer, Int) -> Unit
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(110469225, false, @Composable {
        DataOnlyConferenceScreen(
            true,
            UiHiConnectionState(
                ConnectionState.Connected(false),
                ConnectionState.Connected(false)
            ),
            ButtonConfiguration(
                text = R.string.remotesupport_terminate_button_title,
                onClick = {}
            )
        )
    }) as (Composer, Int) -> Unit
}
