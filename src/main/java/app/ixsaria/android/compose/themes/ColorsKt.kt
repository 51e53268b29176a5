/*
 * Declares the string keys used to look up colors in Colors, each constant's value spelled the
 * same as its name. Seventeen of these thirty keys are filled by materialColorsMap and the other
 * thirteen by customColorsMap, with no key in both, so every key here resolves to a real color in
 * a LocalTheme.
 */
@file:JvmName("ColorsKt")

package app.ixsaria.android.compose.themes

/**
 * A new key also needs an entry in one of the two color maps, or lookups with it return
 * Color.Unspecified.
 */
const val primary = "primary"
const val onPrimary = "onPrimary"
const val primaryError = "primaryError"
const val onPrimaryError = "onPrimaryError"
const val primaryContainer = "primaryContainer"
const val onPrimaryContainer = "onPrimaryContainer"
const val secondaryContainer = "secondaryContainer"
const val onSecondaryContainer = "onSecondaryContainer"
const val surface = "surface"
const val surfaceVariant = "surfaceVariant"
const val onSurface = "onSurface"
const val onSurfaceVariant = "onSurfaceVariant"
const val onSurfaceSecondary = "onSurfaceSecondary"
const val onSurfaceVariantSecondary = "onSurfaceVariantSecondary"
const val onAnySurfaceGrey = "onAnySurfaceGrey"
const val tertiaryContainer = "tertiaryContainer"
const val onTertiaryContainer = "onTertiaryContainer"
const val inverseError = "inverseError"
const val onInverseError = "onInverseError"
const val outline = "outline"
const val outlineVariant = "outlineVariant"
const val scrim = "scrim"
const val healthSurface = "healthSurface"
const val onHealthSurface = "onHealthSurface"
const val primaryContainerInactive = "primaryContainerInactive"
const val onInactive = "onInactive"
const val primaryRipple = "primaryRipple"
const val surfaceContainer = "surfaceContainer"
const val bottomNavigation = "bottomNavigation"
const val onBottomNavigation = "onBottomNavigation"
