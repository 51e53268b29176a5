/*
 * Builds the lambda-13 preview of PairingScreen once, in a companion-object property read by
 * ComposableSingletons$PairingScreenPreviewsKt.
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
internal class ComposableSingletonsPairingScreenPreviewsKt5 {
    companion object {
        val `lambda-13`: @Composable () -> Unit =
            @Composable {
                // The arguments match lambda-1 exactly: both HiSide.LEFT and HiSide.RIGHT are in
                // PAIRING, the callbacks are empty and onDebugClick is null, so the two fields
                // yield previews built from the same inputs.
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
