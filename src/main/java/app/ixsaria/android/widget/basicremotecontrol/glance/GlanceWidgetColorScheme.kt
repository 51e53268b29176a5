/*
 * Builds one shared Glance Material 3 ColorProviders once, passing LocalTheme's two color sets
 * through getLightColors and getDarkColors.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import androidx.glance.material3.ColorProviders
import app.ixsaria.android.compose.themes.getDarkColors
import app.ixsaria.android.compose.themes.getLightColors

object GlanceWidgetColorScheme {

    val colors = ColorProviders(
        light = getLightColors(getLocalThemeLightColors()),
        dark = getDarkColors(getLocalThemeNightColors()),
    )
}
