/*
 * The file-wide opt-in is required because constructing a Material 3 SliderState uses API marked
 * ExperimentalMaterial3Api. Without it, every lambda below fails to compile. Each lambda builds
 * one FenixSliderTrackConfiguration from a BasicSliderConfiguration, a fresh SliderState holding
 * the thumb value, and flags for thumb size, inner track marker, orientation and alternating
 * colour, then passes it to FenixSliderTrack. No state is shared between the lambdas. Most of them
 * keep the -1..1 range and vary only the value, step count or a single flag.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ixsaria.android.compose.common.views.slider

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

// Sample slider track setups.
internal val verticalSmallThumbSliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            config = BasicSliderConfiguration(
                steps = 12,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0.5f),
            hasSmallCircleThumb = true,
            hasInnerTrackMarker = true,
            hasVerticalLayout = true,
            hasAlternatingColor = false
        )
    )
}

/**
 * Only horizontal track here, using a full-size thumb with the inner marker. It names its range
 * argument basicSliderConfiguration where the others use config, and it leaves hasAlternatingColor
 * at its default.
 */
internal val horizontalSliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            basicSliderConfiguration = BasicSliderConfiguration(
                steps = 10,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0.35f),
            hasSmallCircleThumb = false,
            hasInnerTrackMarker = true,
            hasVerticalLayout = false
        )
    )
}

/**
 * This track and the next differ only in SliderState value, 0.5f here against 0.75f, with 8 steps
 * and no marker.
 */
internal val alternatingHalfSliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            config = BasicSliderConfiguration(
                steps = 8,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0.5f),
            hasSmallCircleThumb = false,
            hasInnerTrackMarker = false,
            hasVerticalLayout = true,
            hasAlternatingColor = true
        )
    )
}

/**
 * Same setup as alternatingHalfSliderTrack, with the value raised to 0.75f.
 */
internal val alternatingThreeQuarterSliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            config = BasicSliderConfiguration(
                steps = 8,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0.75f),
            hasSmallCircleThumb = false,
            hasInnerTrackMarker = false,
            hasVerticalLayout = true,
            hasAlternatingColor = true
        )
    )
}

/**
 * Value 0f with alternating colour on and 10 steps, which shows the track with its thumb at zero.
 */
internal val alternatingEmptySliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            config = BasicSliderConfiguration(
                steps = 10,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0f),
            hasSmallCircleThumb = false,
            hasInnerTrackMarker = false,
            hasVerticalLayout = true,
            hasAlternatingColor = true
        )
    )
}

/**
 * Plain vertical track, with alternating colour, marker and small thumb all off, at value 0.3f.
 */
internal val verticalSliderTrack: @Composable () -> Unit = {
    FenixSliderTrack(
        FenixSliderTrackConfiguration(
            config = BasicSliderConfiguration(
                steps = 10,
                min = -1f,
                max = 1f
            ),
            sliderState = SliderState(value = 0.3f),
            hasSmallCircleThumb = false,
            hasInnerTrackMarker = false,
            hasVerticalLayout = true,
            hasAlternatingColor = false
        )
    )
}
