/*
 * Holds the lambda-3 preview of PairingScreen, built once in a companion-object property and read
 * via ComposableSingletons$PairingScreenPreviewsKt.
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
internal class ComposableSingletonsPairingScreenPreviewsKt7 {
    companion object {
        val `lambda-3`: @Composable () -> Unit =
            @Composable {
                // Both sides are FAILED here. The mixed outcomes are split between lambda-4, with
                // HiSide.LEFT FAILED and HiSide.RIGHT PAIRED, and lambda-5, which has the reverse.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.FAILED,
                            HiSide.RIGHT to IndividualHiPairingStatus.FAILED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
