/*
 * Actions that open or close the equalization panel, plus a nested sealed group that carries a new
 * float value for bass, middle or treble.
 */
package app.ixsaria.android.compose.ui.adjustprogram

sealed interface AdjustProgramEqualizationActions : AdjustProgramActions {
    data object ShowEqualization : AdjustProgramEqualizationActions
    data object CloseEqualization : AdjustProgramEqualizationActions
    /**
     * Nesting lets a handler catch all three value changes in one branch before matching the band.
     */
    sealed interface EqualizationValueChangedActions : AdjustProgramEqualizationActions {
        data class BassNewValue(val value: Float) : EqualizationValueChangedActions
        data class MiddleNewValue(val value: Float) : EqualizationValueChangedActions
        data class TrebleNewValue(val value: Float) : EqualizationValueChangedActions
    }
}
