/*
 * Defines ready-made composable lambdas, each calling FenixAdvancedSlider with a fixed starting
 * state, a FenixAdvancedSliderConfiguration of layout and display flags, and a
 * BasicSliderConfiguration giving steps and a min/max range. The lambdas share no state and need
 * no call order, so any one can be shown on its own. The vertical variants add a 360.dp height
 * modifier, and the horizontal ones pass no modifier. The two decibel variants with
 * hasOpposedDecibelValues use the same state 4.0f but set the flag to true and false, with ranges
 * 1..9 and 0..6.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// MARK: - FenixAdvancedSlider samples

//region identical decibel settings
internal val identicalDecibelSlider: @Composable () -> Unit = {
    FenixAdvancedSlider(
        state = 0.25f,
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            hasVerticalLayout = false,
            hasHighResolution = true,
            hasDecibelValues = true,
            hasAlternatingColor = true
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = 8,
            min = -1f,
            max = 1f
        )
    )
}
//endregion

//region opposed decibel settings
internal val opposedDecibelSlider: @Composable () -> Unit = {
    FenixAdvancedSlider(
        modifier = Modifier
            .height(360.dp),
        state = 4.0f,
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            hasVerticalLayout = true,
            hasHighResolution = true,
            hasDecibelValues = true,
            hasOpposedDecibelValues = true
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = 10,
            min = 1f,
            max = 9f
        )
    )
}
//endregion

//region positiveAndFlat decibel settings
internal val positiveAndFlatDecibelSlider: @Composable () -> Unit = {
    FenixAdvancedSlider(
        modifier = Modifier
            .height(360.dp),
        state = 4.0f,
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            hasVerticalLayout = true,
            hasHighResolution = true,
            hasDecibelValues = true,
            hasOpposedDecibelValues = false
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = 10,
            min = 0f,
            max = 6f
        )
    )
}
//endregion

internal val alternatingSlider: @Composable () -> Unit = {
    FenixAdvancedSlider(
        state = 21f,
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            hasVerticalLayout = false,
            hasHighResolution = true,
            hasAlternatingColor = true
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = 10,
            min = 0f,
            max = 70f
        )
    )
}

/**
 * Identical to alternatingSlider except that hasSynchronisation is true. Comparing the two side by
 * side isolates what that flag changes. The start state 21f in the 0..70 range sits at (21 - 0) /
 * (70 - 0) = 30% of the span, split by 10 steps.
 */
internal val synchronisedAlternatingSlider: @Composable () -> Unit = {
    FenixAdvancedSlider(
        state = 21f,
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            hasVerticalLayout = false,
            hasHighResolution = true,
            hasSynchronisation = true,
            hasAlternatingColor = true
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = 10,
            min = 0f,
            max = 70f
        )
    )
}
