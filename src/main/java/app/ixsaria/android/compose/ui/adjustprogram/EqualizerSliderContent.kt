/*
 * Bundles an equalizer item with its value-changed and displayed-value-adjusted callbacks.
 */
package app.ixsaria.android.compose.ui.adjustprogram

internal data class EqualizerSliderContent(
    val equalizerItem: EqualizerItem,
    val onValueChanged: (Float) -> Unit,
    val onDisplayedValueAdjusted: (Float) -> Unit,
)
