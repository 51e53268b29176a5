package app.ixsaria.android.compose.fenixdesign

import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * This cancels the user's display-size scaling. With a stable density of 420 dpi and a current 480
 * dpi, 16dp becomes 14dp, the same pixels 16dp gives at 420.
 */
val Dp.nonScaled: Dp
    @Composable
    get() {
        // Previews show the value unchanged.
        if (LocalInspectionMode.current) return this
        val configuration = LocalConfiguration.current // Find the hardware device density value
        return this.div(
            configuration.densityDpi.toFloat() /
                    DisplayMetrics.DENSITY_DEVICE_STABLE // Device stable density value
        )
    }

@Composable
fun Density.nonScaledValue(): Float {
    val configuration = LocalConfiguration.current // Find the hardware device density value
    return this.density.div(
        configuration.densityDpi.toFloat() /
                DisplayMetrics.DENSITY_DEVICE_STABLE // Device stable density value
    )
}
