/*
 * Draws a thin horizontal or vertical line by handing off to the Material 3 divider that matches
 * the given DividerType, half a dp thick by default.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val sizes = object {
    val thickness: Dp = 0.5.dp
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    type: DividerType = DividerType.HORIZONTAL,
    thickness: Dp = sizes.thickness
) {
    // Both orientations receive the same modifier and thickness.
    when (type) {
        DividerType.VERTICAL -> VerticalDivider(
            modifier = modifier, thickness = thickness
        )

        DividerType.HORIZONTAL -> HorizontalDivider(
            modifier = modifier, thickness = thickness
        )
    }
}
