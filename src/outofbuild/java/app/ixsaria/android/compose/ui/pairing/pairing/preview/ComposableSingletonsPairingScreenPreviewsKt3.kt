/*
 * Keeps the lambda-11 preview of PairingScreen in a companion-object property for
 * ComposableSingletons$PairingScreenPreviewsKt to read.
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
internal class ComposableSingletonsPairingScreenPreviewsKt3 {
    companion object {
        val `lambda-11`: @Composable () -> Unit =
            @Composable {
                // HiSide.LEFT is the only key and its status is FAILED; lambda-12 shows FAILED for
                // HiSide.RIGHT alone, and lambda-3 shows it on both sides.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.FAILED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
