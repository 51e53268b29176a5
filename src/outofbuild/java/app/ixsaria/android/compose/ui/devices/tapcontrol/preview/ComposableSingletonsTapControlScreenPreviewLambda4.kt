/*
 * Renders the tap control screen with both side cards and two devices. It differs from the other
 * two-card sample in that the second boolean of TapControlViewState is false, and singleSide and
 * isMirroring are off. All callbacks are no-ops, and rendering or skipping follows the changed
 * flags and the composer's skipping state.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlScreen
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlViewState
import app.ixsaria.domain.models.HiSide
import kotlin.Unit

internal object ComposableSingletonsTapControlScreenPreviewLambda4 :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bitwise and binds tighter than != here, so the test reads (changed and 3) != 2. For
        // example, changed = 3 gives 3 and renders even when the composer is skipping.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-503986269, changed, -1, "app.ixsaria.android.compose.ui.devices.tapcontrol.preview.ComposableSingletons\$TapControlScreenPreviewKt.lambda-4.<anonymous> (TapControlScreenPreview.kt:79)")
            }
            // Last argument carries the Compose change flags of the call
            TapControlScreen(
                onBackClicked = {},
                onNext = {},
                twoDevices = true,
                singleSide = false,
                data = TapControlViewState(
                    true,
                    false,
                    tapControlCardData(HiSide.LEFT),
                    tapControlCardData(HiSide.RIGHT),
                ),
                isMirroring = false,
                syncTapSettings = {},
                selectConfigureSide = {},
                composer,
                0xdb0db6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
