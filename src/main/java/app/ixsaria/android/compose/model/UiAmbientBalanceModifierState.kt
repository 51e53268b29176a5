package app.ixsaria.android.compose.model

import androidx.annotation.StringRes

/**
 * Adjust modifier state representing the ambient balance.
 *
 * @property upperLevelLabelResId The resource id of the label on the upper level.
 * @property uiAdjustModifierState The state of the adjust modifier.
 */
data class UiAmbientBalanceModifierState(
    @StringRes val upperLevelLabelResId: Int?,
    val uiAdjustModifierState: UiAdjustModifierState?,
)
