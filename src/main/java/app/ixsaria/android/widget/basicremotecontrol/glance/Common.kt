/*
 * Adds widget colors to Glance ColorProviders, and each property builds a new provider every time
 * it is read. Three use fixed ARGB values, and two of those use one color for both day and night.
 * The other two take a theme color by key from LocalTheme's colors, once with true and once with
 * false, and halve its alpha for the day and night slots.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.color.ColorProviders
import androidx.glance.unit.ColorProvider
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.Colors
import app.ixsaria.android.compose.themes.LocalTheme

fun getLocalThemeLightColors() = LocalTheme(AppThemeSurfaceType.DEFAULT, true).colors

fun getLocalThemeNightColors() = LocalTheme(AppThemeSurfaceType.DEFAULT, false).colors

val ColorProviders.onSurfaceSecondary: ColorProvider
    get() = ColorProvider(Color(0xFF767676))

val ColorProviders.errorRed: ColorProvider
    get() = ColorProvider(Color(0xFFAE170F))

val ColorProviders.onSurfaceVariantSecondary: ColorProvider
    get() = ColorProvider(
        day = Color(0xFF403F3B),
        night = Color(0xFFE1E1DE)
    )

val ColorProviders.secondaryContainerWithAlpha: ColorProvider
    get() = ColorProvider(
        day = getLocalThemeLightColors().secondaryContainerWithAlpha(),
        night = getLocalThemeNightColors().secondaryContainerWithAlpha()
    )

/**
 * Looks the color up by a string key. copy keeps the color channels and sets alpha to 0.5 whatever
 * it was before, so an opaque color becomes half transparent.
 */
private fun Colors.secondaryContainerWithAlpha(): Color =
    get("secondaryContainer").copy(alpha = 0.5f)

val ColorProviders.onSecondaryContainerWithAlpha: ColorProvider
    get() = ColorProvider(
        day = getLocalThemeLightColors().onSecondaryContainerWithAlpha(),
        night = getLocalThemeNightColors().onSecondaryContainerWithAlpha()
    )

private fun Colors.onSecondaryContainerWithAlpha(): Color =
    get("onSecondaryContainer").copy(alpha = 0.5f)
