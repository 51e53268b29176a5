/*
 * Supplies one preview lambda that renders PairingScreen with LEFT at PAIRED and RIGHT at
 * CROS_RX_FAILED, held in a companion object.
 */
package app.ixsaria.android.compose.ui.pairing.pairing.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.pairing.pairing.IndividualHiPairingStatus
import app.ixsaria.android.compose.ui.pairing.pairing.PairingScreen
import app.ixsaria.domain.models.HiSide

@Suppress(
    "ktlint:standard:function-naming",
    "ktlint:standard:property-naming",
)
internal class ComposableSingletonsPairingScreenPreviewsKt10 {
    /**
     * The companion's val is built once when the companion is first used, so every read returns
     * the same lambda.
     */
    companion object {
        /**
         * Same sides as lambda-5, but RIGHT is CROS_RX_FAILED instead of FAILED. No other preview
         * here uses that status.
         */
        val `lambda-6`: @Composable () -> Unit =
            @Composable {
                // The callbacks do nothing and onDebugClick is null. Only hiPairingStatuses
                // differs between these previews.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRED,
                            HiSide.RIGHT to IndividualHiPairingStatus.CROS_RX_FAILED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
