/*
 * Wraps an Equalization with active and selectable flags and derives its label from the matching
 * preset, falling back to the custom-option string.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.common.R
import java.io.Serializable

data class EqualizationWrapper(
    val equalization: Equalization,
    val isActive: Boolean = false,
    val isSelectable: Boolean = true,
) : Serializable {
    val textResId: Int
        get() = equalization.preset?.labelResId ?: R.string.remotecontrol_eadjust_modifier_presets_option_custom

    /**
     * True exactly when textResId falls back to the custom string.
     */
    val isCustom: Boolean
        get() = equalization.preset == null
}
