/*
 * Provides the lambda-10 preview of PairingScreen through a companion-object property that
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
internal class ComposableSingletonsPairingScreenPreviewsKt2 {
    companion object {
        val `lambda-10`: @Composable () -> Unit =
            @Composable {
                // This is the right-side counterpart of lambda-9: HiSide.RIGHT is PAIRED and there
                // is no HiSide.LEFT entry, so the screen receives a one-key map with empty
                // callbacks.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.RIGHT to IndividualHiPairingStatus.PAIRED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
