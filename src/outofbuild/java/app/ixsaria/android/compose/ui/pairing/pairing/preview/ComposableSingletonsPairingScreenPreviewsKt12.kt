/*
 * Supplies the lambda-8 PairingScreen preview to ComposableSingletons$PairingScreenPreviewsKt from
 * a property of this class's companion object.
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
internal class ComposableSingletonsPairingScreenPreviewsKt12 {
    companion object {
        val `lambda-8`: @Composable () -> Unit =
            @Composable {
                // Only HiSide.RIGHT appears, in PAIRING state, so a lookup for HiSide.LEFT in this
                // map returns null; lambda-7 shows the same state for the left side.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.RIGHT to IndividualHiPairingStatus.PAIRING,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
