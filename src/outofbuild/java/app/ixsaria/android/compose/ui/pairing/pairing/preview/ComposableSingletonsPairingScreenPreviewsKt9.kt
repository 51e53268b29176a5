/*
 * Keeps the lambda-5 preview of PairingScreen in a companion-object property that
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
internal class ComposableSingletonsPairingScreenPreviewsKt9 {
    companion object {
        val `lambda-5`: @Composable () -> Unit =
            @Composable {
                // HiSide.LEFT is PAIRED and HiSide.RIGHT is FAILED, the mirror of lambda-4.
                // onReset and onPairingFinished do nothing and onDebugClick is null, so the
                // preview attaches no actions to the screen's callbacks.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRED,
                            HiSide.RIGHT to IndividualHiPairingStatus.FAILED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
