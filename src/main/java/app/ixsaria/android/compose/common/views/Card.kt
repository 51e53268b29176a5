/*
 * Wraps the Material 3 Card, turning a CardStyle through CardSettings.getStyle into shape, colors,
 * elevation and border.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Card(
    cardStyle: CardStyle,
    modifier: Modifier = Modifier,
    content: @Composable (cardContentColor: CardSettings.CardContentColors) -> Unit
) {
    val style = CardSettings.getStyle(cardStyle)

    androidx.compose.material3.Card(
        modifier = modifier,
        shape = style.shape,
        colors = CardDefaults.cardColors(
            containerColor = style.container,
            contentColor = style.contentColors.primary,
        ),
        elevation = style.elevation,
        border = style.border,
    ) {
        // The content gets the full content color set, not just the primary default, so it can
        // pick other colors.
        content(style.contentColors)
    }
}
