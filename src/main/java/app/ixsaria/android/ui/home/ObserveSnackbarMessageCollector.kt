/*
 * Turns each emitted integer into an auto-dismissing error snackbar. The integer is resolved to
 * text through the fragment, and the result goes to the given callback.
 */
package app.ixsaria.android.ui.home

import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSnackbarMessageCollector(
    private val onMessageEmitted: (SnackbarConfiguration) -> Unit,
    private val fragment: HomeFragment,
) : FlowCollector<Int> {
    /**
     * Runs once per upstream value, with no filtering or deduplication.
     */
    override suspend fun emit(value: Int) {
        onMessageEmitted(
            SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                SnackbarType.Error,
                fragment.toStringResource(value)
            )
        )
    }
}
