/*
 * Builds the app's Compose theme from a surface type and the system dark-mode setting. AppTheme
 * makes a LocalTheme and publishes it through LocalAppTheme. It then wraps the content in
 * MaterialTheme, using a color scheme mapped from that theme's colors and text styles from
 * getTypography. When a fragment is given, it also paints the host activity's window with one
 * named theme color.
 */
package app.ixsaria.android.compose.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment

import app.ixsaria.android.compose.resources.TextSizes

/**
 * Readers outside any AppTheme get a default LocalTheme(); with compositionLocalOf, readers
 * recompose when the provided value changes.
 */
val LocalAppTheme = compositionLocalOf { LocalTheme() }

/**
 * Passes no fragment, so the window background is never touched, and argb keeps its "surface"
 * default.
 */
@Composable
fun AppTheme(
    appThemeSurfaceType: AppThemeSurfaceType,
    content: @Composable () -> Unit
) = AppTheme(
    null,
    appThemeSurfaceType,
    content = content
)

/**
 * argb is a key looked up in localTheme.colors, not a color value; it is only used when fragment
 * and its activity are non-null.
 */
@Composable
fun AppTheme(
    fragment: Fragment?,
    appThemeSurfaceType: AppThemeSurfaceType,
    argb: String = "surface",
    content: @Composable () -> Unit
) {
    // isSystemInDarkTheme is read during composition, so a system mode switch re-runs this and
    // rebuilds the theme.
    val isLightTheme = !isSystemInDarkTheme()
    val localTheme = LocalTheme(appThemeSurfaceType, isLightTheme)
    // The same light flag goes to the Material mapping so both palettes agree.
    val colorPalette = getMaterialColors(localTheme.colors, isLightTheme)
    // getTypography is called inside this lambda, so its LocalAppTheme.current reads localTheme
    // rather than the default.
    CompositionLocalProvider(LocalAppTheme provides localTheme){
        MaterialTheme(
            colorScheme = colorPalette,
            typography = getTypography(),
            content = {
                Surface{ content.invoke() }
            }
        )
    }
    // Paint the hosting window with the theme color named by argb
    fragment?.activity?.let { activity ->
        activity.window.decorView.setBackgroundColor(
            localTheme.colors[argb].toArgb()
        )
    }
}

/**
 * Every style uses onSurface and a line height of size plus 4 sp, except displayMedium at plus 6;
 * for example, a 20 sp size gives 24 sp. Unset styles keep Typography defaults.
 */
@Composable
fun getTypography() = Typography(
    displayLarge = TextStyle(
        fontSize = TextSizes.headline1TextSize.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.headline1TextSize + 4).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    displayMedium = TextStyle(
        fontSize = TextSizes.headline2TextSize.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.headline2TextSize + 6).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    displaySmall = TextStyle(
        fontSize = TextSizes.headline3TextSize.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.headline3TextSize + 4).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    headlineLarge = TextStyle(
        fontSize = TextSizes.headline4TextSize.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.headline4TextSize + 4).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    titleMedium = TextStyle(
        fontSize = TextSizes.subtitleTextSize.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.subtitleTextSize + 4).sp,
        letterSpacing = 0.04.sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    titleSmall = TextStyle(
        fontSize = TextSizes.subtitleTextSize.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.subtitleTextSize + 4).sp,
        letterSpacing = 0.04.sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    bodyLarge = TextStyle(
        fontSize = TextSizes.body1TextSize.sp,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.body1TextSize + 4).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
    bodyMedium = TextStyle(
        fontSize = TextSizes.body2TextSize.sp,
        fontFamily = FontFamily.SansSerif,
        lineHeight = (TextSizes.body2TextSize + 4).sp,
        color = LocalAppTheme.current.colors["onSurface"]
    ),
)
