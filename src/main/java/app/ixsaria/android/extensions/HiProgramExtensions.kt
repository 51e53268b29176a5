/*
 * Picks the tab icon drawable for a HiProgram from its program type.
 */
package app.ixsaria.android.extensions

import androidx.annotation.DrawableRes
import app.ixsaria.android.R
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType

@DrawableRes
fun HiProgram.toDrawableRes(): Int {
    // Fitted programs get the automatic icon only when isAutomatic is set, and otherwise share the
    // Factory icon. Custom and OptionalAppProgram share one icon.
    return when (programType) {
        is HiProgramType.Factory -> R.drawable.ic_icon_tab_hcp_black
        is HiProgramType.Fitted -> if (isAutomatic) R.drawable.ic_icon_tab_automatic else R.drawable.ic_icon_tab_hcp_black
        is HiProgramType.Custom -> R.drawable.ic_icon_tab_custom
        is HiProgramType.OptionalAppProgram -> R.drawable.ic_icon_tab_custom
    }
}
