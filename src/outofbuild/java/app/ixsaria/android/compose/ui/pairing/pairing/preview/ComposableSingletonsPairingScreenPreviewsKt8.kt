/*
 * Provides the lambda-4 preview of PairingScreen through a companion-object property of this
 * holder class, read by ComposableSingletons$PairingScreenPreviewsKt.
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
internal class ComposableSingletonsPairingScreenPreviewsKt8 {
    companion object {
        val `lambda-4`: @Composable () -> Unit =
            @Composable {
                // This shows a mixed result: HiSide.LEFT FAILED while HiSide.RIGHT is PAIRED, and
                // lambda-5 swaps the two. The map lists LEFT first, and mapOf keeps that insertion
                // order when iterating.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.FAILED,
                            HiSide.RIGHT to IndividualHiPairingStatus.PAIRED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
