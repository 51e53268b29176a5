/*
 * Renders the tap control screen for two devices, with left and right card data both built by
 * tapControlCardData, singleSide and isMirroring set to true, and every callback empty. The invoke
 * method uses the same skip-or-render check as the configuration renderers, with tracing around
 * the screen call.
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

internal object ComposableSingletonsTapControlScreenPreviewLambda1 :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the body is skipped, skipToGroupEnd keeps what was last drawn instead of running
        // TapControlScreen again.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // This key differs from those of the other renderers, so trace events from each
                // sample can be told apart.
                traceEventStart(1418586152, changed, -1, "app.ixsaria.android.compose.ui.devices.tapcontrol.preview.ComposableSingletons\$TapControlScreenPreviewKt.lambda-1.<anonymous> (TapControlScreenPreview.kt:16)")
            }
            // Last argument carries the Compose change flags of the call
            TapControlScreen(
                onBackClicked = {},
                onNext = {},
                twoDevices = true,
                singleSide = true,
                data = TapControlViewState(
                    true,
                    true,
                    tapControlCardData(HiSide.LEFT),
                    tapControlCardData(HiSide.RIGHT),
                ),
                isMirroring = true,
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
