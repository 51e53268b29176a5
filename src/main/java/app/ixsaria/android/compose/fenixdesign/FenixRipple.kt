/*
 * Supplies Fenix ripple indications: a bounded ripple tinted with the current app theme's
 * onSurface color, and a slider-thumb ripple alpha chosen by the system dark-mode setting.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.foundation.Indication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.themes.LocalAppTheme

val fenixDefaultRipple: Indication
    @Composable get() = ripple(bounded = true, color = LocalAppTheme.current.colors["onSurface"])

@Composable
fun fenixSliderThumbRippleAlpha(): RippleAlpha {
    val alpha = if (isSystemInDarkTheme()) FenixConstants.SLIDER_THUMB_DARK_MODE_RIPPLE_COLOR_ALPHA else FenixConstants.SLIDER_THUMB_LIGHT_MODE_RIPPLE_COLOR_ALPHA
    // The same alpha fills all four interaction states, so the thumb ripple looks identical
    // whether dragged, focused, hovered or pressed.
    return RippleAlpha(alpha, alpha, alpha, alpha)
}
