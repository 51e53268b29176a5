/*
 * Works like the equalization variant but listens through observeSnackbarMessage, writing every
 * delivered message into the given state as an auto-dismissing error snackbar configuration.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.MutableState
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType

internal suspend fun observeSnackbar(
	fragment: AdjustProgramFragment,
	state: MutableState<SnackbarConfiguration?>
) {
	fragment.observeSnackbarMessage { state.value = SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
		SnackbarType.Error,
		it
	)
	}
}
