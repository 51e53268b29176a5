package app.ixsaria.android.compose.common.layouts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Density

import app.ixsaria.android.compose.fenixdesign.nonScaledValue

/**
 * Composable for drawing the content in a non-scaled layout.
 *
 * @param content The content to be drawn.
 */
@Composable
fun NonScaledLayout(content: @Composable () -> Unit) {
    // Previews and inspection tools keep the surrounding density, so the content is shown at the
    // scale it was given.
    if (LocalInspectionMode.current) {
        content()
    } else {
        // Only a density is passed, so fontScale takes its default of 1 and text here ignores the
        // user's font size setting; the outer density is read before the new one is provided.
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.nonScaledValue())
        ) {
            content()
        }
    }
}
