/*
 * Numeric bounds and step count of one side's volume slider.
 */
package app.ixsaria.android.compose.model

data class UiVolumePropertyRange(
    val valueFrom: Double,
    val valueTo: Double,
    val numberOfSteps: Int,
)
