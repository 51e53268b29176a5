/*
 * Pairs an equalizer band with its optional adjustment state, and exposes the current value, range
 * and step count, each falling back to a fixed default when the state or its field is missing.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import app.ixsaria.android.compose.model.UiAdjustModifierState

internal data class EqualizerItem(
    val equalizerItemType: EqualizerItemType,
    val values: UiAdjustModifierState? = null
) {
    companion object {
        const val DEFAULT_VALUE = 0.0f
        const val DEFAULT_FROM_VALUE = -1.0f
        const val DEFAULT_TO_VALUE = 1.0f
    }

    val valueOrDefault: Float
        get() = values?.value ?: DEFAULT_VALUE

    val fromValueOrDefault: Float
        get() = values?.valueFrom ?: DEFAULT_FROM_VALUE

    val toValueOrDefault: Float
        get() = values?.valueTo ?: DEFAULT_TO_VALUE

    /**
     * With no state this yields one step, against the default range of -1 to 1.
     */
    val numberOfStepsOrDefault: Int
        get() = values?.numberOfSteps ?: 1
}
