/*
 * Supplies the lambda-2 preview of PairingScreen from a companion-object property, read through
 * ComposableSingletons$PairingScreenPreviewsKt although the field number differs from this
 * holder's class number.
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
internal class ComposableSingletonsPairingScreenPreviewsKt6 {
    companion object {
        val `lambda-2`: @Composable () -> Unit =
            @Composable {
                // Both HiSide.LEFT and HiSide.RIGHT are PAIRED, while lambda-9 and lambda-10 show
                // PAIRED for one side at a time. The callbacks are empty and onDebugClick is null.
                PairingScreen(
                    onReset = {},
                    hiPairingStatusMap =
                        mapOf(
                            HiSide.LEFT to IndividualHiPairingStatus.PAIRED,
                            HiSide.RIGHT to IndividualHiPairingStatus.PAIRED,
                        ),
                    onDebugClick = null,
                    onPairingFinished = {},
                )
            }
    }
}
