/*
 * Gives bottom-sheet padding from the system bars: the status bar height on top and the navigation
 * bar height at the bottom, each read in pixels and passed through pxToDp.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

import app.ixsaria.android.compose.extensions.pxToDp

object FenixWindowInsets {
    /**
     * Both getters are composable because WindowInsets.statusBars, navigationBars and LocalDensity
     * can only be read inside a composition.
     */
    val bottomSheetTopDefaultPadding
        @Composable
        get() = WindowInsets.statusBars.getTop(LocalDensity.current).pxToDp()
    val bottomSheetBottomDefaultPadding
        @Composable
        get() = WindowInsets.navigationBars.getBottom(LocalDensity.current).pxToDp()
}
