/*
 * Holds a composable lambda that draws LowVolumeWarningScreen with both callbacks doing nothing.
 */
package app.ixsaria.android.ui.home.lowvolumewarning

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$LowVolumeWarningScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    LowVolumeWarningScreen({}, {})
  }
}
