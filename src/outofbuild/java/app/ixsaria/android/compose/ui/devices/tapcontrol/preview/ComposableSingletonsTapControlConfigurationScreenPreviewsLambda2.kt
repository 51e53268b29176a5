/*
 * Renders the configuration screen with singleSide true, still titled with the left-side string,
 * with streaming pause/resume as the double-tap action and firm sensitivity, and with all
 * callbacks doing nothing. Control either runs the screen call inside a trace section or skips the
 * whole group.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlConfigurationData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlConfigurationScreen
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import kotlin.Unit

internal object ComposableSingletonsTapControlConfigurationScreenPreviewsLambda2 :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Rendering is forced whenever the low two bits of changed differ from 2 or the composer
        // is not skipping. Control reaches skipToGroupEnd only when both conditions hold together.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2001080954, changed, -1, "app.ixsaria.android.compose.ui.devices.tapcontrol.preview.ComposableSingletons\$TapControlConfigurationScreenPreviewsKt.lambda-2.<anonymous> (TapControlConfigurationScreenPreviews.kt:34)")
            }
            // Last argument carries the Compose change flags of the call
            TapControlConfigurationScreen(
                singleSide = true,
                data = TapControlConfigurationData(
                    title = R.string.tapcontrol_configuration_left_title,
                    doubleTapActionStatus = DoubleTapActionStatus.STREAMING_PAUSE_RESUME,
                    tapSensitivityStatus = TapSensitivityStatus.FIRM,
                    doubleTapActionChanged = {},
                    onSensitivitySelected = {},
                ),
                onBack = {},
                composer,
                0x186,
            )
            // Both trace calls sit behind the same isTraceInProgress check, so the start above
            // pairs with this end as long as tracing stays on.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
