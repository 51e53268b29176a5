/*
 * Builds the lambda-1 preview of PairingScreen, stored once in a companion-object property and
 * read by ComposableSingletons$PairingScreenPreviewsKt.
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
internal class ComposableSingletonsPairingScreenPreviewsKt1 {
    companion object {
        val `lambda-1`: @Composable () -> Unit =
            @Composable {
                // Both HiSide.LEFT and HiSide.RIGHT are in PAIRING state, and lambda-13 passes the
                // same map. The callbacks are empty lambdas and onDebugClick is null, so across
                // the previews only the status map changes.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRING,
                            HiSide.RIGHT to IndividualHiPairingStatus.PAIRING,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
