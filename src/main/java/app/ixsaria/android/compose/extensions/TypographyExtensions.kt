/*
 * Adds extra body, heading, subtitle and button names to Material 3 Typography as composable
 * getters that are recomputed on each read. Most map straight to a Material 3 slot, and the rest
 * copy a mapped style and override a few fields.
 */
package app.ixsaria.android.compose.extensions

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ixsaria.android.compose.resources.TextSizes

val Typography.body1Medium: TextStyle @Composable get() = body1.copy(fontWeight = FontWeight.Medium)
val Typography.body2Medium: TextStyle @Composable get() = body2.copy(fontWeight = FontWeight.Medium)
val Typography.body1: TextStyle @Composable get() = bodyLarge
val Typography.body2: TextStyle @Composable get() = bodyMedium

val Typography.h1: TextStyle @Composable get() = displayLarge
val Typography.h2: TextStyle @Composable get() = displayMedium
val Typography.h3: TextStyle @Composable get() = displaySmall
/**
 * Copies displayLarge through h1, so it keeps that style's font family. Line height is the size
 * plus 8 sp, so a size of 32 gives 40 sp.
 */
val Typography.h0: TextStyle @Composable get() = h1.copy(
    fontSize = TextSizes.headline0TextSize.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = (TextSizes.headline0TextSize + 8).sp,
    letterSpacing = (-0.01).sp
)
val Typography.h4: TextStyle @Composable get() = headlineLarge

val Typography.subtitle1: TextStyle @Composable get() = titleMedium
val Typography.subtitle2: TextStyle @Composable get() = titleSmall

/**
 * Built from scratch rather than copied, so it ignores fonts set in the theme. Line height is the
 * size plus 6 sp.
 */
val Typography.button: TextStyle @Composable get() = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.SemiBold,
    fontSize = TextSizes.buttonTextSize.sp,
    lineHeight = (TextSizes.buttonTextSize + 6).sp)
