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
    // Every interaction state gets the same alpha; dark theme uses 0.5 to stand out more than 0.3
    // in light theme.
    val alpha = if (isSystemInDarkTheme()) 0.5f else 0.3f
    return RippleAlpha(alpha, alpha, alpha, alpha)
}
