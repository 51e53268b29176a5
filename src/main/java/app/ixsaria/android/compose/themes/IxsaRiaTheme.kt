/*
 * Builds the app's color palettes as string-keyed maps and adapts them into Material 3 color
 * schemes. materialColorsMap and customColorsMap produce values for one surface type and light or
 * dark mode. LocalTheme merges them into Colors, and getMaterialColors reads the Material-slot
 * keys back out to fill a ColorScheme. Custom keys never reach the ColorScheme and are read only
 * through Colors.get. Colors are written as ARGB hex, with the alpha byte first.
 */
@file:JvmName("IxsaRiaThemeKt")

package app.ixsaria.android.compose.themes

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The passed colors already hold their light or dark values; the flag only picks which builder
 * runs, and so which library defaults fill the slots not listed in it.
 */
fun getMaterialColors(
    colors: Colors, isLightMode: Boolean
): ColorScheme {
    return if (isLightMode) getLightColors(colors) else getDarkColors(colors)
}

/**
 * Copies seventeen keyed colors into lightColorScheme, with primaryError feeding the error slot; a
 * key missing from colors arrives as Color.Unspecified.
 */
fun getLightColors(colors: Colors): ColorScheme {
    val localPrimary = colors.get(primary)
    val localOnPrimary = colors.get(onPrimary)
    val localPrimaryContainer = colors.get(primaryContainer)
    val localOnPrimaryContainer = colors.get(onPrimaryContainer)
    val localSecondaryContainer = colors.get(secondaryContainer)
    val localOnSecondaryContainer = colors.get(onSecondaryContainer)
    val localTertiaryContainer = colors.get(tertiaryContainer)
    val localOnTertiaryContainer = colors.get(onTertiaryContainer)
    val localPrimaryError = colors.get(primaryError)
    val localOnPrimaryError = colors.get(onPrimaryError)

    // Slots not named here, such as secondary or tertiary, keep the defaults of lightColorScheme.
    return lightColorScheme(
        primary = localPrimary,
        onPrimary = localOnPrimary,
        primaryContainer = localPrimaryContainer,
        onPrimaryContainer = localOnPrimaryContainer,

        secondaryContainer = localSecondaryContainer,
        onSecondaryContainer = localOnSecondaryContainer,

        tertiaryContainer = localTertiaryContainer,
        onTertiaryContainer = localOnTertiaryContainer,

        surface = colors.get(surface),
        onSurface = colors.get(onSurface),

        surfaceVariant = colors.get(surfaceVariant),
        onSurfaceVariant = colors.get(onSurfaceVariant),

        error = localPrimaryError,
        onError = localOnPrimaryError,

        outline = colors.get(outline),
        outlineVariant = colors.get(outlineVariant),
        scrim = colors.get(scrim)
    )
}

/**
 * Uses the same key-to-slot mapping as getLightColors but passes it to darkColorScheme, so an edit
 * to one mapping belongs in both.
 */
fun getDarkColors(colors: Colors): ColorScheme {
    val localPrimary = colors.get(primary)
    val localOnPrimary = colors.get(onPrimary)
    val localPrimaryContainer = colors.get(primaryContainer)
    val localOnPrimaryContainer = colors.get(onPrimaryContainer)
    val localSecondaryContainer = colors.get(secondaryContainer)
    val localOnSecondaryContainer = colors.get(onSecondaryContainer)
    val localTertiaryContainer = colors.get(tertiaryContainer)
    val localOnTertiaryContainer = colors.get(onTertiaryContainer)
    val localPrimaryError = colors.get(primaryError)
    val localOnPrimaryError = colors.get(onPrimaryError)

    return darkColorScheme(
        primary = localPrimary,
        onPrimary = localOnPrimary,

        primaryContainer = localPrimaryContainer,
        onPrimaryContainer = localOnPrimaryContainer,

        secondaryContainer = localSecondaryContainer,
        onSecondaryContainer = localOnSecondaryContainer,

        tertiaryContainer = localTertiaryContainer,
        onTertiaryContainer = localOnTertiaryContainer,

        surface = colors.get(surface),
        onSurface = colors.get(onSurface),

        surfaceVariant = colors.get(surfaceVariant),
        onSurfaceVariant = colors.get(onSurfaceVariant),

        error = localPrimaryError,
        onError = localOnPrimaryError,

        outline = colors.get(outline),
        outlineVariant = colors.get(outlineVariant),
        scrim = colors.get(scrim)
    )
}

/**
 * Material-slot values for one surface type and mode. secondaryContainer and tertiaryContainer
 * trade values between modes: light gives E1E1DE and 403F3B, dark the reverse. Example: SMOKED in
 * light mode gives surface F5F5F3 and surfaceVariant FFFFFF, the reverse of DEFAULT. In dark mode
 * both surface types give the same values.
 */
internal fun materialColorsMap(
    appThemeSurfaceType: AppThemeSurfaceType,
    isLightMode: Boolean
): Map<String, Color> {
    // mapOf keeps the last value for a repeated key, so each key should appear once here and not
    // also in customColorsMap, whose entry would win in Colors. outlineVariant and scrim have
    // alpha below FF: 0x80 is about 50% and 0xB3 about 70% opacity.
    return mapOf(
        primary to if (isLightMode) Color(0xFF8BBC07) else Color(0xFF7EAA06),
        onPrimary to Color(0xFFFFFFFF),

        primaryContainer to Color(0xFFCFFB5E),
        onPrimaryContainer to Color(0xFF000000),

        secondaryContainer to if (isLightMode) Color(0xFFE1E1DE) else Color(0xFF403F3B),
        onSecondaryContainer to if (isLightMode) Color(0xFF000000) else Color(0xFFFFFFFF),

        tertiaryContainer to if (isLightMode) Color(0xFF403F3B) else Color(0xFFE1E1DE),
        onTertiaryContainer to if (isLightMode) Color(0xFFFFFFFF) else Color(0xFF000000),

        primaryError to if (isLightMode) Color(0xFFAE170F) else Color(0xFFEB0000),
        onPrimaryError to Color(0xFFFFFFFF),

        surface to when (appThemeSurfaceType) {
            // This when is used as a value, so it must be exhaustive; adding an
            // AppThemeSurfaceType value stops compilation until a branch is added here.
            AppThemeSurfaceType.DEFAULT -> if (isLightMode) Color(0xFFFFFFFF) else Color(0xFF000000)
            AppThemeSurfaceType.SMOKED -> if (isLightMode) Color(0xFFF5F5F3) else Color(0xFF000000)
        },
        onSurface to if (isLightMode) Color(0xFF000000) else Color(0xFFFFFFFF),

        surfaceVariant to when (appThemeSurfaceType) {
            // In light mode these values mirror the surface branch, so surface and surfaceVariant
            // always differ there. In dark mode both types give black surface over a 201F1C
            // variant.
            AppThemeSurfaceType.DEFAULT -> if (isLightMode) Color(0xFFF5F5F3) else Color(0xFF201F1C)
            AppThemeSurfaceType.SMOKED -> if (isLightMode) Color(0xFFFFFFFF) else Color(0xFF201F1C)
        },

        onSurfaceVariant to if (isLightMode) Color(0xFF000000) else Color(0xFFFFFFFF),

        outline to if (isLightMode) Color(0xFFE1E1DE) else Color(0xFF403F3B),
        outlineVariant to Color(0x80767676),
        scrim to if (isLightMode) Color(0xB3000000) else Color(0xB3454545),
    )
}

/**
 * Non-Material keys, read only through Colors.get. DEFAULT uses 767676 for onSurfaceSecondary in
 * both modes. SMOKED in light mode swaps the light values of onSurfaceSecondary and
 * onSurfaceVariantSecondary, giving 403F3B and 767676.
 */
internal fun customColorsMap(
    appThemeSurfaceType: AppThemeSurfaceType,
    isLightMode: Boolean
): Map<String, Color> {
    // inverseError, onInverseError, onHealthSurface, primaryRipple and onAnySurfaceGrey ignore
    // both parameters, so they are the same in every theme.
    return mapOf(
        onSurfaceSecondary to when (appThemeSurfaceType) {
            AppThemeSurfaceType.DEFAULT -> Color(0xFF767676)
            AppThemeSurfaceType.SMOKED -> if (isLightMode) Color(0xFF403F3B) else Color(0xFF767676)
        },
        onSurfaceVariantSecondary to when (appThemeSurfaceType) {
            AppThemeSurfaceType.DEFAULT -> if (isLightMode) Color(0xFF403F3B) else Color(0xFFE1E1DE)
            AppThemeSurfaceType.SMOKED -> if (isLightMode) Color(0xFF767676) else Color(0xFFE1E1DE)
        },
        inverseError to Color(0xFF166A94),
        onInverseError to Color(0xFFFFFFFF),
        healthSurface to if (isLightMode) Color(0xFF004466) else Color(0xFF00334D),
        onHealthSurface to Color(0xFFFFFFFF),
        primaryContainerInactive to if (isLightMode) Color(0xFFF5F5F3) else Color(0xFF201F1C),
        onInactive to if (isLightMode) Color(0xFFB2B2B2) else Color(0xFF4D4D4D),
        primaryRipple to Color(0xFFE7FDAF),
        onAnySurfaceGrey to Color(0xFF767676),

        surfaceContainer to if (isLightMode) Color(0xFFFFFFFF) else Color(0xFF201F1C),
        bottomNavigation to if (isLightMode) Color(0xFFFFFFFF) else Color(0xFF201F1C),
        onBottomNavigation to if (isLightMode) Color(0xFF000000) else Color(0xFFFFFFFF),
    )
}
