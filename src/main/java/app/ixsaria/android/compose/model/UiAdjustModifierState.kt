package app.ixsaria.android.compose.model

/**
 * A data class that represents the state of the Adjust modifier.
 *
 * @property value The current value of the modifier.
 * @property valueFrom The minimum value of the modifier.
 * @property valueTo The maximum value of the modifier.
 * @property numberOfSteps The number of steps in the range from [valueFrom] to [valueTo].
 */
data class UiAdjustModifierState(
    val value: Float,
    val valueFrom: Float,
    val valueTo: Float,
    val numberOfSteps: Int = 1,
)
