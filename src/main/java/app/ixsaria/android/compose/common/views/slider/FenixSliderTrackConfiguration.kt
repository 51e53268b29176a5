/*
 * Groups the inputs for drawing a slider track: the step and range configuration, the Material 3
 * SliderState, and the tick flags.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.material3.SliderState

/**
 * Only the first four fields have no default and must be passed.
 */
data class FenixSliderTrackConfiguration(
    val basicSliderConfiguration: BasicSliderConfiguration,
    val sliderState: SliderState,
    val showTicks: Boolean,
    val showAllTicks: Boolean,
    val enabled: Boolean = true,
    val silenced: Boolean = false,
    val showTicksOnTheLftSide: Boolean = true,
    val isSymmetric: Boolean = false,
    val testTag: String = "",
)
