/*
 * Resolves a CardStyle into one bundle of card appearance values, all read from the current app
 * theme. getStyle is the public entry point: it calls one private helper per property, and each
 * helper branches on whether the style is Legacy or Fenix. Content colors and elevation are the
 * same for both styles, so only the container, border and shape differ. Every helper is
 * composable, so the whole chain must run during composition.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.themes.LocalAppTheme

object CardSettings {

    data class CardContentColors(
        val primary: Color,
        val secondary: Color,
    )

    /**
     * This nested data class has the same name as the enclosing object, and within the object the
     * unqualified name CardSettings refers to it, as in getStyle's return type.
     */
    data class CardSettings(
        val container: Color,
        val contentColors: CardContentColors,
        val border: BorderStroke?,
        val shape: Shape,
        val elevation: CardElevation,
    )

    @Composable
    private fun getContentColors(): CardContentColors {
        return CardContentColors(
            primary = LocalAppTheme.current.colors.get("onSurfaceVariant"),
            secondary = LocalAppTheme.current.colors.get("onSurfaceVariantSecondary")
        )
    }

    @Composable
    private fun getElevation(): CardElevation {
        // Only the resting elevation is set to zero; the other elevation states keep the
        // CardDefaults values.
        return CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )
    }

    @Composable
    private fun getContainerColor(style: CardStyle): Color {
        // Legacy cards are filled with surfaceVariant and Fenix cards with surfaceContainer.
        return when (style) {
            is CardStyle.Legacy -> LocalAppTheme.current.colors.get("surfaceVariant")
            is CardStyle.Fenix -> LocalAppTheme.current.colors.get("surfaceContainer")
        }
    }

    @Composable
    private fun getBorderStroke(style: CardStyle): BorderStroke? {
        // Only Fenix cards get a 1dp outline border, and a null result means Legacy cards draw no
        // border.
        return when (style) {
            is CardStyle.Legacy -> null
            CardStyle.Fenix -> BorderStroke(1.dp, LocalAppTheme.current.colors.get("outline"))
        }
    }

    @Composable
    private fun getShape(style: CardStyle): RoundedCornerShape {
        return when (style) {
            is CardStyle.Legacy -> {
                // For example, Legacy() defaults to ROUNDED_DEFAULT and gets cardDefaultShape,
                // while Fenix ignores the shape type and always gets cardSmallShape.
                when (style.shapeType) {
                    CardShapeType.ROUNDED_DEFAULT -> LocalAppTheme.current.shapes.cardDefaultShape
                    CardShapeType.ROUNDED_SMALL -> LocalAppTheme.current.shapes.cardSmallShape
                }
            }
            is CardStyle.Fenix -> {
                LocalAppTheme.current.shapes.cardSmallShape
            }
        }
    }

    /**
     * Must run during composition, since every value is read from LocalAppTheme.current.
     */
    @Composable
    fun getStyle(style: CardStyle): CardSettings {
        // Each helper reads LocalAppTheme.current separately.
        return CardSettings(
            container = getContainerColor(style),
            contentColors = getContentColors(),
            border = getBorderStroke(style),
            shape = getShape(style),
            elevation = getElevation()
        )
    }

}
