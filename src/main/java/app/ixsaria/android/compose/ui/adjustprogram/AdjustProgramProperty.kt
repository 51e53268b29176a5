package app.ixsaria.android.compose.ui.adjustprogram

import app.ixsaria.android.compose.model.UiAdjustModifierState

/**
 * Data class to provide one adjust program modifier property.
 *
 * @property adjustProgramModifierType type of adjust program modifier.
 * @property state current state of the modifier, may be null.
 * @property action invoke a new value when it is changed via a slider.
 */
data class AdjustProgramProperty(
        val adjustProgramModifierType: AdjustProgramModifierType,
        val state: UiAdjustModifierState?,
        val action: (Float) -> Unit
)
