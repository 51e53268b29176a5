/*
 * Draws the configuration screen with the left-side title string, singleSide false, voice
 * assistant as the double-tap action and normal tap sensitivity, and wires every callback to a
 * no-op. The single invoke method takes one of two paths. It either renders the screen between
 * optional trace markers, or it jumps past the group so that the earlier output stands. It jumps
 * only when the call reports no change and the composer allows skipping.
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

internal object ComposableSingletonsTapControlConfigurationScreenPreviewsLambda1 :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Low two bits of changed equal to 2, with skipping enabled, means the call reports no
        // change, so the body is skipped. For example, changed = 2 with skipping true goes to
        // skipToGroupEnd, while changed = 0 always renders.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(946891013, changed, -1, "app.ixsaria.android.compose.ui.devices.tapcontrol.preview.ComposableSingletons\$TapControlConfigurationScreenPreviewsKt.lambda-1.<anonymous> (TapControlConfigurationScreenPreviews.kt:16)")
            }
            // Last argument carries the Compose change flags of the call
            TapControlConfigurationScreen(
                singleSide = false,
                data = TapControlConfigurationData(
                    title = R.string.tapcontrol_configuration_left_title,
                    doubleTapActionStatus = DoubleTapActionStatus.VOICE_ASSISTANT,
                    tapSensitivityStatus = TapSensitivityStatus.NORMAL,
                    doubleTapActionChanged = {},
                    onSensitivitySelected = {},
                ),
                onBack = {},
                composer,
                0x186,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
