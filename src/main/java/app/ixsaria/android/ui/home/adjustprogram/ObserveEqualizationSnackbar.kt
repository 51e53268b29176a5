/*
 * Turns each message from the fragment's equalization snackbar observer into an auto-dismissing
 * error snackbar configuration written to the given Compose state, replacing any earlier value.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.MutableState
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType

internal suspend fun observeEqualizationSnackbar(
	fragment: AdjustProgramFragment,
	state: MutableState<SnackbarConfiguration?>
) {
	fragment.observeEqualizationSnackbarMessage { state.value = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
		SnackbarType.Error,
		it
	)
	}
}
