/*
 * Builds the lambda-7 preview of PairingScreen once, in a companion-object property that
 * ComposableSingletons$PairingScreenPreviewsKt reads.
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
internal class ComposableSingletonsPairingScreenPreviewsKt11 {
    companion object {
        val `lambda-7`: @Composable () -> Unit =
            @Composable {
                // The map holds a single entry, HiSide.LEFT in PAIRING, and has no HiSide.RIGHT
                // key; lambda-8 is the mirror case for the right side.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRING,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
