/*
 * Holds three preview lambdas that render ProgramDetailsScreen with no-op callbacks and a fixed
 * state sharing one program name and streaming icon. They differ only in the screen's Boolean
 * argument and in whether deletion is allowed and a base program name is set.
 */
package app.ixsaria.android.compose.ui.devices.programdetails.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.devices.programdetails.ProgramDetailsScreen
import app.ixsaria.android.compose.ui.devices.programdetails.ProgramDetailsViewState

// Shared preview content for the program details screen
object `ComposableSingletons$ProgramDetailsScreenPreviewKt` {

    /**
     * Screen flag false; state allows deletion and names a base program.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ProgramDetailsScreen(
            {},
            false,
            ProgramDetailsViewState(
                true,
                "Program1",
                "BaseProgram",
                R.drawable.ic_icon_devices_bluetooth_streaming
            ),
            {},
            {}
        )
    }

    /**
     * Uses exactly the same arguments as lambda_1, so it renders the same state.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ProgramDetailsScreen(
            {},
            false,
            ProgramDetailsViewState(
                true,
                "Program1",
                "BaseProgram",
                R.drawable.ic_icon_devices_bluetooth_streaming
            ),
            {},
            {}
        )
    }

    /**
     * Screen flag true; state disallows deletion and has a null base program name.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ProgramDetailsScreen(
            {},
            true,
            ProgramDetailsViewState(
                false,
                "Program1",
                null,
                R.drawable.ic_icon_devices_bluetooth_streaming
            ),
            {},
            {}
        )
    }
}
