/*
 * Renders FenixSliderTrack alone in several fixed states. Each function wraps the track in
 * AppTheme with the DEFAULT surface type and builds a FenixSliderTrackConfiguration around a
 * FenixSlideBasicSliderConfiguration. They vary only enabled, starting value, value range,
 * isSymmetric and, in two cases, a direction flag. The FenixSliderState is created inside
 * remember, so it survives recomposition instead of resetting. onValueChange is an empty lambda in
 * every one, so nothing outside the track reacts to a drag.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.backgroundColor
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme


/**
 * Baseline: enabled, plain range 0..1, with 0.6 sitting at 60 percent of the range.
 */
@Composable
fun FenixSliderTrackEnabledPreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = true,
                    fenixSliderState = remember { FenixSliderState(0.6f, false) },
                    onValueChange = {},
                    valueRange = 0f..1f,
                ), isSymmetric = false
            )
        )
    }

/**
 * Same value and range as the enabled case but with enabled set to false, so the two can be
 * compared for the disabled styling alone.
 */
@Composable
fun FenixSliderTrackDisabledPreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = false,
                    fenixSliderState = remember { FenixSliderState(0.6f, false) },
                    onValueChange = {},
                    valueRange = 0f..1f,
                ), isSymmetric = false
            )
        )
    }

/**
 * With range -1..1, the value 0 sits at (0 - (-1)) / (1 - (-1)) = 0.5, the midpoint. This is the
 * edge case for a symmetric track.
 */
@Composable
fun FenixSliderTrackSymmetricMiddlePreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = true,
                    fenixSliderState = remember { FenixSliderState(0f, false) },
                    onValueChange = {},
                    valueRange = -1f..1f,
                ),
                isSymmetric = true
            )
        )
    }

/**
 * 0.63 in -1..1 lies at (0.63 + 1) / 2 = 0.815 of the range, right of the midpoint. This is the
 * counterpart to the left preview below, which sits at fraction 0.
 */
@Composable
fun FenixSliderTrackSymmetricRightPreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = true,
                    fenixSliderState = remember { FenixSliderState(0.63f, false) },
                    onValueChange = {},
                    valueRange = -1f..1f,
                ),
                isSymmetric = true,
            )
        )
    }


/**
 * isRightToLeft is set to false explicitly here, while the other functions leave it to the
 * configuration's default.
 */
@MultiplePreview
@Composable
fun FenixSliderTrackSymmetricLeftPreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = true,
                    fenixSliderState = remember {
                        // Fraction 0, so the active segment runs from just left of the center to
                        // the start of the track.
                        FenixSliderState(-1f, false)
                    },
                    onValueChange = {},
                    valueRange = -1f..1f,
                ),
                isSymmetric = true,
                isRightToLeft = false,
            )
        )
    }

@MultiplePreview
@Composable
fun FenixSliderTrackNotSymmetricLeftPreview() =
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixSliderTrack(
            fenixSliderTrackConfiguration =
            FenixSliderTrackConfiguration(
                FenixSlideBasicSliderConfiguration(
                    enabled = true,
                    fenixSliderState = remember {
                        // A non-symmetric track holding 0 in -1..1, again at the 0.5 fraction,
                        // with the state's isLeftToRight flag false. This lets direction handling
                        // be checked on a plain track.
                        FenixSliderState(value = 0f, isLeftToRight = false)
                    },
                    onValueChange = {},
                    valueRange = -1f..1f,
                ),
                isSymmetric = false,
            )
        )
    }
