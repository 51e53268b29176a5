/*
 * Registers the two configuration-screen renderers as composable function values, each under a
 * fixed integer key that the renderer also passes to traceEventStart.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

internal object `ComposableSingletons$TapControlConfigurationScreenPreviewsKt` {
    /**
     * If this key changes, the first argument of traceEventStart in the first renderer must change
     * with it; the same holds for the second key below.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        946891013,
        false,
        ComposableSingletonsTapControlConfigurationScreenPreviewsLambda1,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2001080954,
        false,
        ComposableSingletonsTapControlConfigurationScreenPreviewsLambda2,
    ) as Function2<Composer, Int, Unit>
}
