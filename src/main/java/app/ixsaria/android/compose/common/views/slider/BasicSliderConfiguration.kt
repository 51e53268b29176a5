/*
 * Holds a slider's step count and its range from fromValue to toValue.
 */
package app.ixsaria.android.compose.common.views.slider

data class BasicSliderConfiguration(val steps: Int, val fromValue: Float, val toValue: Float)
