/*
 * Maps each pairing state to a string resource id for its description and a composable lambda that
 * returns its icon painter, or null when no icon is shown.
 */
package app.ixsaria.android.compose.ui.pairing.pairing

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.resources.Icons

enum class IndividualHiPairingStatus(
    val description: Int,
    val icon: @Composable () -> Painter?
) {
    PAIRING(R.string.pairing_progress_state, { null }),
    PAIRED(R.string.pairing_successful_state, { Icons.checkmarkFilled }),
    FAILED(R.string.pairing_failure_state, { Icons.disconnected }),
    /**
     * Shares FAILED's text and icon, so only the constant itself tells the two apart.
     */
    CROS_RX_FAILED(R.string.pairing_failure_state, { Icons.disconnected });

    fun isPairing() = this == PAIRING
    fun isPaired() = this == PAIRED
}
