/*
 * Two wrappers that override LocalLayoutDirection for their content: one forces left-to-right, the
 * other applies a direction the caller chooses.
 */
package app.ixsaria.android.compose.common.layouts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun LeftToRightLayout(content: @Composable () -> Unit) {
    // Descendants that read LocalLayoutDirection, such as Row ordering and start/end padding, see
    // Ltr even under a right-to-left locale.
    CompositionLocalProvider(
        value = LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        content()
    }
}

@Composable
fun LayoutDirectionLayout(
    desiredLayoutDirection: LayoutDirection,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        value = LocalLayoutDirection provides desiredLayoutDirection
    ) {
        content()
    }
}
