/*
 * Shows the home volume slider in design-time previews. Single-slider variants cover the default,
 * disabled and muted states. Dual-slider variants carry left and right titles and values, and in
 * their muted and disabled cases only the left side changes. Each preview wraps a same-named
 * overload in AppTheme with the default surface and a Column.
 */
package app.ixsaria.android.compose.ui.home.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme

@MultiplePreview
@Composable
fun HomeVolumeSliderPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            // This resolves to a same-named overload that takes parameters, since this function
            // takes none. The value string is passed by position after the named title, which
            // Kotlin accepts only while it sits in its declared slot.
            HomeVolumeSliderPreview(title = "Some Right Title", "Some String Value")
        }
    }
}

@MultiplePreview
@Composable
fun HomeVolumeSliderDisabledPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            HomeVolumeSliderPreview(
                title = "Some Right Title",
                value = "Some String Value",
                enabled = false
            )
        }
    }
}

@MultiplePreview
@Composable
fun HomeVolumeSliderMutedPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            HomeVolumeSliderPreview(
                title = "Some Right Title",
                value = "Some String Value",
                muted = true
            )
        }
    }
}

@MultiplePreview
@Composable
fun HomeVolumeSliderDualPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            // As with the single slider, this calls a parameterized overload of the same name, and
            // any flags omitted here fall back to that overload's defaults.
            HomeVolumeSliderDualPreview(
                leftTitle = "Some left Title",
                leftValue = "Some left String Value",
                rightTitle = "Some Right Title",
                rightValue = "Some Right  String Value",
            )
        }
    }
}

@MultiplePreview
@Composable
fun HomeVolumeSliderDualMutedPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            HomeVolumeSliderDualPreview(
                leftTitle = "Some left Title",
                leftValue = "Some left String Value",
                leftMuted = true,
                rightTitle = "Some Right Title",
                rightValue = "Some Right String Value"
            )
        }
    }
}

@MultiplePreview
@Composable
fun HomeVolumeSliderDualDisabledPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        Column {
            HomeVolumeSliderDualPreview(
                leftTitle = "Some left Title",
                leftValue = "Some left String Value",
                leftEnabled = false,
                rightTitle = "Some Right Title",
                rightValue = "Some Right String Value"
            )
        }
    }
}
