/*
 * Bundles the flags, callbacks and test tag for an advanced slider, all with defaults, so callers
 * set only the fields that differ.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Each instance gets its own sliderHeight state starting at 0, but copy() keeps the same state
 * object, so copies share height updates.
 */
data class FenixAdvancedSliderConfiguration(
    val isVertical: Boolean = false,
    val isEnabled: Boolean = false,
    val isTemporaryDisabled: Boolean = false,
    val isSilenced: Boolean = false,
    val onValueChange: (Float) -> Unit = {},
    val onDisplayedValueAdjusted: (Float) -> Unit = {
        _ ->
    },
    val showTicks: Boolean = true,
    val showTicksOnTheLeftSide: Boolean = true,
    val showNumericIndicator: Boolean = false,
    val isSymmetric: Boolean = false,
    val sliderTestTag: String = "",
    val sliderHeight: MutableIntState = mutableIntStateOf(0),
    val onSliderVerticalPaddingChanged: (Int) -> Unit = {
        _ ->
    },
)
