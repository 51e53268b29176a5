/*
 * Holds the lambda-9 preview of PairingScreen in a companion-object property, exposed through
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
internal class ComposableSingletonsPairingScreenPreviewsKt13 {
    companion object {
        val `lambda-9`: @Composable () -> Unit =
            @Composable {
                // Only one side is set: HiSide.LEFT is PAIRED and HiSide.RIGHT is absent from the
                // map. The reset, finished and debug callbacks carry no behaviour, matching the
                // other previews.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
