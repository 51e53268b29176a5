/*
 * Groups the animation timings as kotlin.time Durations.
 */
package app.ixsaria.android.compose.fenixdesign

import kotlin.time.Duration.Companion.milliseconds

object FenixAnimationConstants {
    private val defaultAnimationTime = 500.milliseconds
    val popUpFadeIn = 300.milliseconds
    val popUpFadeOut = defaultAnimationTime
    val popUpDisplayingTime = 1400.milliseconds
    /**
     * Through this chain, the slider, tab and bottom sheet durations all equal popUpFadeOut, which
     * is 500 ms. Changing defaultAnimationTime moves all of them together.
     */
    val sliderIndicatorsAnimationDuration = popUpFadeOut
    val sliderChangingModeAnimationDuration = sliderIndicatorsAnimationDuration
    val tabSelectionAnimationDuration = sliderChangingModeAnimationDuration
    val bottomSheetOutAnimationDuration = tabSelectionAnimationDuration
}
