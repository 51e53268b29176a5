/*
 * Groups fixed slider settings: a step size of 1 and two fractions, 0.33 and 0.22.
 */
package app.ixsaria.android.compose.fenixdesign

object SliderConstants {
    const val CONTINUOUS_STEP_SIZE = 1

    const val LATERAL_SHIFT_PERCENTAGE = 0.33f
    const val DUAL_MODE_OFFSET_PERCENTAGE = 0.22f
}
