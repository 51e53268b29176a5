/*
 * Holds one theme: the surface type and mode given at construction fix its merged Colors and its
 * Shapes.
 */
package app.ixsaria.android.compose.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

data class LocalTheme(
    val appThemeSurfaceType: AppThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    val isLightMode: Boolean = true,
) {
    /**
     * Computed once per instance. Being body properties, these are outside the data class equals
     * and hashCode, which compare only the two constructor values that determine them.
     */
    private val materialColorsMap: Map<String, Color> = materialColorsMap(appThemeSurfaceType, isLightMode)
    private val customColorsMap: Map<String, Color> = customColorsMap(appThemeSurfaceType, isLightMode)

    val colors = Colors(
        materialColors = materialColorsMap,
        customColors = customColorsMap
    )

    /**
     * Corner radii are fixed and do not vary with surface type or mode.
     */
    val shapes = Shapes(
        buttonShape = RoundedCornerShape(10.dp),
        cardDefaultShape = RoundedCornerShape(16.dp),
        cardSmallShape = RoundedCornerShape(8.dp)
    )
}
